/*
 * Adapter that turns parallel string arrays into inventory rows showing a name, buy price, sell
 * price and amount, all in a custom font loaded once per adapter. getView reuses a recycled row
 * when one is given, fills its four text views by position and then sets their font.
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

public class InventoryItemListView extends ArrayAdapter<String> {
	private final Context context;
	/**
	 * The four arrays are read by the same position, so each must be at least as long as values,
	 * which sets the row count.
	 */
	private final String[] values;
	private final String[] prices;
	private final String[] amount;
	private final Typeface font;
	private final String[] sellPrices;

	public InventoryItemListView(Context context, int resourceId, String[] values, String[] prices, String[] sellPrices, String[] amount) {
		super(context, resourceId, values);
		font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
		this.context = context;
		this.values = values;
		this.prices = prices;
		this.amount = amount;
		this.sellPrices = sellPrices;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates a new row only when there is no recycled one; a reused row keeps its views and
		// has only its text replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_inventory, null);
		}

		TextView labelView = (TextView) convertView.findViewById(R.id.labelInv);
		// Name and both prices are parsed as HTML so colour markup shows; the amount is set as
		// plain text.
		labelView.setText(Html.fromHtml(values[position]));
		TextView sellPriceView = (TextView) convertView.findViewById(R.id.sellPriceInv);
		sellPriceView.setText(Html.fromHtml(sellPrices[position]));
		TextView priceView = (TextView) convertView.findViewById(R.id.priceInv);
		priceView.setText(Html.fromHtml(prices[position]));
		TextView amountView = (TextView) convertView.findViewById(R.id.amountInv);
		amountView.setText(amount[position]);

		// Change the font
		initViewWithFont(convertView, R.id.labelInv, R.id.sellPriceInv, R.id.priceInv, R.id.amountInv);

		return convertView;
	}

	/**
	 * Each id must point to a TextView inside v, or the cast fails.
	 */
	public void initViewWithFont(View v, Integer... viewsIds) {

		for (Integer viewId : viewsIds) {

			TextView textV = (TextView) v.findViewById(viewId);
			textV.setTypeface(font);
		}
	}
}
