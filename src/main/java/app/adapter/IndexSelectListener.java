package app.adapter;

/**
 * Callback that receives a selected index. MapPrivilegeAdapter keeps one for its map clicks.
 */
public interface IndexSelectListener {
    void onSelect(int index);
}
