package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravan.ngdocs.R;

/**
 * Shows each page of a SectionsQuery cursor as a row with its title.
 */
public class SectionListAdapter extends CursorAdapter {
	/**
	 * The cursor comes later, through swapCursor, from the fragment's loader.
	 */
	public SectionListAdapter(ListFragment fragment, Context context) {
		super(context, null, 0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.list_item_page, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view).setText(cursor.getString(2));
	}
}
