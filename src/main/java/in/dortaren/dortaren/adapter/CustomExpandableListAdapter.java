/*
 * Feeds an ExpandableListView from two shared structures. The ordered title list gives the groups,
 * and each title is looked up in the map to get its children. Group and child views reuse the
 * platform's built-in one-line layouts and fill only their text1 view. Both collections are held
 * by reference, so changes to them show once the list redraws or is notified.
 */
package in.dortaren.dortaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Drawer menu: each title is a group and its entries in menuList are the children. A title with a
 * null or empty list has no children.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> expandableListTitle;
    private LinkedHashMap<String, List<String>> menuList;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle, LinkedHashMap<String, List<String>> menuList) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.menuList = menuList;
    }

    @Override
    public int getGroupCount() {
        // The group count follows the title list, so groups appear in that list's order rather
        // than in the map's order.
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: titles ["Home","Games"] with menuList {"Games": ["Single","Jodi"]} gives 0
        // children for group 0 and 2 for group 1.
        List<String> children = menuList.get(expandableListTitle.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuList.get(expandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: an id changes when
        // entries are inserted or moved.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only together with the group
        // position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only a fresh one is inflated. attachToRoot is false
        // because the list attaches the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView tvTitle = convertView.findViewById(android.R.id.text1);
        tvTitle.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tvItem = convertView.findViewById(android.R.id.text1);
        tvItem.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
