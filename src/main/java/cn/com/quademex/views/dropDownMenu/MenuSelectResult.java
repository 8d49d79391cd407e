/*
 * Pairs a menu's item list with that menu's class, as passed to OnMenusChangedListener; the list
 * is stored by reference, not copied.
 */
package cn.com.quademex.views.dropDownMenu;

import java.util.List;

public class MenuSelectResult {
    private java.lang.Class menuClass;
    private List<MenuItem> items;

    public MenuSelectResult(List<MenuItem> items,Class menuClass) {
        this.items = items;
        this.menuClass = menuClass;
    }

    public Class getMenuClass() {
        return menuClass;
    }

    public void setMenuClass(Class menuClass) {
        this.menuClass = menuClass;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }

    /**
     * Does the same as the first constructor, with the arguments swapped.
     */
    public MenuSelectResult(Class menuClass, List<MenuItem> items) {

        this.menuClass = menuClass;
        this.items = items;
    }

    @Override
    public String toString() {
        return "SelectResult{" +
                "from=" + menuClass +
                ", result=" + items +
                '}';
    }
}
