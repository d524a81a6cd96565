/*
 * Adapter for market rows that pairs each item label with its price, parsing both as HTML and
 * drawing them in a custom font loaded once per adapter. Rows are recycled when a convertView is
 * passed in.
 */
package main.listviewitems;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import main.dopewars.resources.R;

public class MarketItemListView extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	/**
	 * Read at the same index as values, so it must be at least as long.
	 */
	private final String[] prices;
	private final Typeface font;

	public MarketItemListView(Context context, int resourceId, String[] values, String[] prices) {
		super(context, resourceId, values);
		font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
		this.context = context;
		this.values = values;
		this.prices = prices;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_market, null);
		}

		TextView labelView = (TextView) convertView.findViewById(R.id.labelMarket);
		labelView.setText(Html.fromHtml(values[position]));
		// The font is set on every call, so recycled rows keep the custom typeface.
		labelView.setTypeface(font);
		TextView priceView = (TextView) convertView.findViewById(R.id.priceMarket);
		priceView.setText(Html.fromHtml(prices[position]));
		priceView.setTypeface(font);

		return convertView;
	}

}
