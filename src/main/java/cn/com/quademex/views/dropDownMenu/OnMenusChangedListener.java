package cn.com.quademex.views.dropDownMenu;

import java.util.List;

/**
 * Called from menuValueChanged after every menu has run onOtherMenuChanged.
 */
public interface OnMenusChangedListener {
    /**
     * 所有菜单选择事件监听
     *
     * @param selects     所有菜单当前所选
     * @param changedItem 所发生变化的菜单所选
     */
    void onMenusChanged(List<MenuSelectResult> selects, MenuSelectResult changedItem);
}
