/*
 * Lays out a minus button, a numeric text field and a plus button in a row. Both buttons go
 * through onClick to setCurrent, which clamps the value to the range and refreshes the text. Set
 * the range before the value, because setCurrent clamps against whatever start and end hold at
 * that moment.
 */
package util.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An amount between a minus and a plus button, each stepping it by the increment amount and
 * keeping it inside the range.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {
	private final Button minusButton;
	private final EditText valueText;
	private final Button plusButton;
	private int start;
	private int end;
	private int current;
	private int incrementAmount = 1;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		minusButton = new Button(context);
		minusButton.setText("-");
		minusButton.setOnClickListener(this);
		valueText = new EditText(context);
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
		plusButton = new Button(context);
		plusButton.setText("+");
		plusButton.setOnClickListener(this);
		addView(minusButton);
		addView(valueText);
		addView(plusButton);
	}

	@Override
	public void onClick(View v) {
		// With a range of 0 to 100, a step of 10 and a value of 95, plus gives 105, which is
		// clamped to 100.
		setCurrent(v == plusButton ? current + incrementAmount : current - incrementAmount);
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public void setCurrent(int current) {
		// If start exceeds end, the result is start, because the max is applied last.
		this.current = Math.max(start, Math.min(end, current));
		valueText.setText(String.valueOf(this.current));
	}

	public int getCurrent() {
		return current;
	}

	/**
	 * The amount can then be changed with the buttons only.
	 */
	public void disableEditText() {
		valueText.setKeyListener(null);
	}

	public void setIncrementAmount(int incrementAmount) {
		this.incrementAmount = incrementAmount;
	}
}
