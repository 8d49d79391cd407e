/*
 * Mutable pair of a display name and an arbitrary value; the fragment's find methods compare both
 * with equals.
 */
package cn.com.quademex.views.dropDownMenu;

public class MenuItem {

    private String name;
    private Object value;

    public MenuItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}
