/*
 * Supplies the rows of a list of promoted apps, each row showing an app name and a remotely loaded
 * icon, and launches the app's link when the card is tapped. It uses the same row layout and
 * binding path as AppListAdapter. The differences are that this adapter plays no animation and
 * marks the name TextView as selected. Rows are recycled through SelectableViewHolder, and the
 * backing list is indexed by position on each bind and each click.
 */
package iscon.dev.aadharcarddownload.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import iscon.dev.aadharcarddownload.R;
import iscon.dev.aadharcarddownload.model.AppInfo;

import java.util.ArrayList;

public class SelectableAppListAdapter extends BaseAdapter {
	private Activity activity;
	SparseBooleanArray selection;
	ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	private static LayoutInflater inflater = null;

	public SelectableAppListAdapter(Activity ctx, ArrayList<AppInfo> apps) {

		this.items = apps;
		this.activity = ctx;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// apps must not be null here, since its size is read.
		selection = new SparseBooleanArray(apps.size());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int p) {
		// Gives back the position as an Integer rather than the AppInfo, so callers must index
		// items to get the data.
		return p;
	}

	@Override
	public long getItemId(int p) {
		return p;

	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final SelectableViewHolder holder;
		// Inflates and caches the child views only when there is no recycled row. Otherwise the
		// holder stored in the tag is reused.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.splash_list_item, parent, false);
			holder = new SelectableViewHolder();
			holder.icon = view.findViewById(R.id.ivApp);
			holder.name = view.findViewById(R.id.txtName);
			holder.container = view.findViewById(R.id.llApp);
			holder.card = view.findViewById(R.id.card_view);
			view.setTag(holder);
		} else {
			holder = (SelectableViewHolder) view.getTag();
		}
		// The listener is replaced on every bind so that a recycled row opens the link for its
		// current position, not its old one.
		holder.card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(items.get(position).getLink())));
				} catch (android.content.ActivityNotFoundException anfe) {
					Toast.makeText(activity, "You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		holder.name.setText(items.get(position).getName());
		// Selecting the TextView lets a name that is set to marquee ellipsizing scroll when it is
		// too long to fit.
		holder.name.setSelected(true);
		// Glide shows the launcher icon until the remote icon arrives, and replaces any earlier
		// load on this recycled ImageView.
		Glide.with(activity).load(items.get(position).getIconUrl()).centerCrop()
				.placeholder(R.mipmap.ic_launcher).crossFade().into(holder.icon);
		System.gc();
		return view;
	}

	/**
	 * Holds the looked-up child views of one row so that rebinding skips findViewById.
	 */
	static class SelectableViewHolder {
		ImageView icon;
		TextView name;
		LinearLayout container;
		LinearLayout card;
	}
}
