/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util.minitab;

/**
 * A sub-tab of a page: its id, its label (a name, or a message key), its count and whether it is
 * the selected one.
 */
public class SubMiniTab {

    private String id;

    private String name;

    private String key;

    private String count;

    private Boolean selected;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
