// Stand-in for Android-PickerView's OptionsPickerView (Android-PickerView is not served by any
// registry here): a dialog of up to three linked lists and a submit button.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A dialog with a title bar (cancel, title, submit) over one list per level given to setPicker.
 * Choosing an item in a list shows that item's children in the next list and resets the choices
 * below to their first item. Items show IPickerViewData.getPickerViewText(), else toString().
 * The submit button (text from setSubmitText, "确定" by default) hands the chosen indexes to the
 * listener and closes the dialog; cancel only closes it.
 */
public class OptionsPickerView {

    private final PickerOptions options;
    private final Dialog dialog;
    /** The submit button. */
    public final TextView btnSubmit;
    /** The cancel button. */
    public final TextView btnCancel;
    private final ListView[] lists = new ListView[3];
    private final LevelAdapter[] adapters = new LevelAdapter[3];
    private final int[] selected = new int[3];

    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0xFFf5f5f5);
        btnCancel = barButton(context, options.textContentCancel, pad);
        btnCancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        btnSubmit = barButton(context, options.textContentConfirm, pad);
        btnSubmit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
            dismiss();
        });
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        for (int level = 0; level < 3; level++) {
            final int l = level;
            // Each level is a plain ListView where the user taps an item, unlike the library,
            // whose levels are scrolling wheels that choose the item stopped on the centre line.
            ListView list = new ListView(context);
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            list.setDivider(new ColorDrawable(options.dividerColor));
            list.setDividerHeight(1);
            adapters[level] = new LevelAdapter(level);
            list.setAdapter(adapters[level]);
            list.setOnItemClickListener((parent, view, position, id) -> select(l, position));
            lists[level] = list;
            columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    private static TextView barButton(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF057dff);
        button.setPadding(pad, pad, pad, pad);
        button.setClickable(true);
        return button;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.items1 = options1Items == null ? Collections.emptyList() : options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        lists[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        lists[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        select(0, 0);
    }

    /** Chooses an item in a level and resets the levels below it to their first item. */
    private void select(int level, int position) {
        selected[level] = position;
        for (int l = level + 1; l < 3; l++) {
            selected[l] = 0;
        }
        for (int l = level; l < 3; l++) {
            adapters[l].notifyDataSetChanged();
            if (adapters[l].getCount() > 0) {
                lists[l].setItemChecked(selected[l], true);
                if (l > level) {
                    lists[l].setSelection(0);
                }
            } else {
                lists[l].clearChoices();
            }
        }
    }

    private List<?> levelItems(int level) {
        switch (level) {
            case 0:
                return items1;
            case 1:
                if (items2 != null && selected[0] < items2.size() && items2.get(selected[0]) != null) {
                    return items2.get(selected[0]);
                }
                return Collections.emptyList();
            default:
                if (items3 != null && selected[0] < items3.size() && items3.get(selected[0]) != null
                        && selected[1] < items3.get(selected[0]).size() && items3.get(selected[0]).get(selected[1]) != null) {
                    return items3.get(selected[0]).get(selected[1]);
                }
                return Collections.emptyList();
        }
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = options.isDialog ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(lp);
            // Any other outside colour is ignored in this stub, which just keeps the dialog's
            // default dimming, unlike the library, which paints the area around the picker with
            // that colour.
            if (options.outSideColor == Color.TRANSPARENT) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The picker's dialog; its content holds the lists and the buttons. */
    public Dialog getDialog() {
        // Never null in this stub, unlike the library, where the dialog exists only when
        // isDialog(true) was set.
        return dialog;
    }

    /** The list of a level (0, 1 or 2). */
    public ListView getListView(int level) {
        return lists[level];
    }

    private class LevelAdapter extends BaseAdapter {

        private final int level;

        LevelAdapter(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return levelItems(level).size();
        }

        @Override
        public Object getItem(int position) {
            return levelItems(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            Object item = getItem(position);
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            view.setTextSize(options.textSizeContent);
            view.setTypeface(options.font);
            view.setGravity(Gravity.CENTER);
            int vertical = (int) (view.getTextSize() * (options.lineSpacingMultiplier - 1) / 2) + 4;
            view.setPadding(4, vertical, 4, vertical);
            view.setTextColor(position == selected[level] ? options.textColorCenter : options.textColorOut);
            return view;
        }
    }
}
