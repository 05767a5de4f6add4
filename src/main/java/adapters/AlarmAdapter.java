/*
 * Backs a list view with a private copy of the alarm list. setData replaces the copy and redraws
 * the list, and each row is a one-line text row that shows the alarm id, bold while isNew is set.
 */
package adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PublicLibs.Realview.GoSee09MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** Rows of the alarm list: each alarm's id, in bold while it is unread. */
public class AlarmAdapter extends BaseAdapter {
    private final Activity activity;
    private List<GoSee09MessageInfo> data = new ArrayList<>();

    public AlarmAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the list, so when the caller later changes its own list the rows stay the same until
     * setData runs again.
     */
    public void setData(List<GoSee09MessageInfo> data) {
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GoSee09MessageInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row can be cast straight to TextView because every row comes from
        // simple_list_item_1, whose root is a TextView.
        TextView view = convertView != null ? (TextView) convertView : (TextView) activity.getLayoutInflater()
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(data.get(position).alarmId);
        view.setTypeface(null, data.get(position).isNew ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
