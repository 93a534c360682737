/*
 * Represents one node of a region tree for a picker view, where each node may hold child nodes of
 * the same type and shows its treeName as the picker text.
 */
package com.velremex.smartshop.entry;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityBean implements IPickerViewData {

    @Override
    public String toString() {
        return "CityBean{" +
                "treeName='" + treeName + '\'' +
                ", treeCode='" + treeCode + '\'' +
                ", checked=" + checked +
                ", children=" + children +
                '}';
    }

    /**
     * treeName : 三级区域
     * treeCode : region03
     * checked : false
     * children : null
     */
    public String treeName;
    public String treeCode;
    public boolean checked;
    public List<CityBean> children;

    /**
     * Returns treeName as is, including null.
     */
    @Override
    public String getPickerViewText() {
        return treeName;
    }

}
