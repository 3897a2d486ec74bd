/*
 * Shows a list of font names, drawing each one in its own font: the row at index i shows
 * FontUtils.arrayString[i] in the Typeface at index i of the constructor's list. The row count and
 * the items come from that static array, and item ids are positions.
 */
package com.syvenia.cube3dphotowallpaper.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvenia.cube3dphotowallpaper.R;

import java.util.ArrayList;

public class fontlistAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<Typeface> typefaces;

	private LayoutInflater inflater;

	/**
	 * typefaces needs at least as many entries as FontUtils.arrayString, in the same order, or
	 * getView throws on the last rows.
	 */
	public fontlistAdapter(Context context, ArrayList<Typeface> typefaces) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;

		this.typefaces = typefaces;
	}

	@Override
	public int getCount() {

		return FontUtils.arrayString.length;
	}

	@Override
	public Object getItem(int position) {

		return FontUtils.arrayString[position];

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {

		TextView tvlistFont;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated with no parent, so its layout_* attributes are not applied. Its
		// TextView is cached in the row's tag, so a recycled row does not need to call
		// findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_fontlist, null);
			holder = new ViewHolder();
			holder.tvlistFont = convertView.findViewById(R.id.tvFontList);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text and the typeface are both reset on every call, so a recycled row never keeps
		// the previous row's font.
		holder.tvlistFont.setText(FontUtils.arrayString[position]);
		holder.tvlistFont.setTypeface(typefaces.get(position));

		return convertView;
	}
}
