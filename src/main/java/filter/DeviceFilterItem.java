/*
 * A plain mutable entry of a filter list: a display name, whether it is ticked, and the node it
 * stands for.
 */
package filter;

/** One entry of a device or alarm-type filter list; nodeId is empty for "all" and type entries. */
public class DeviceFilterItem {
    public String name;
    /**
     * Filter screens toggle this flag in place through the setter.
     */
    public boolean selected;
    public String nodeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
