/*
 * Renders the player status panel, with health, reputation, threat, budget, days passed and
 * inventory space each in its own TextView. refreshInfo reads the current game and rewrites all of
 * them. It runs on every updateDependencies and after each transaction from
 * BuySellControlsCreator. Values are clamped before display, and the budget clamp is written back
 * into the inventory. Colored parts are built as HTML font markup through Util and parsed with
 * Html.fromHtml, with threshold methods choosing each color. animateHealth fades the health line
 * and redraws it from the game afterwards.
 */
package main.creators;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import main.dopewars.resources.R;

import model.CurrentGame;

import util.Util;

public class InfoCreator {
	private CurrentGame currentGame;
	private Activity context;

	InfoCreator() {}

	public void init(Activity context, CurrentGame currentGame) {
		updateDependencies(context, currentGame);
	}
	
	/**
	 * Every view lookup uses context, so this must run first; it refreshes at once, so the
	 * Activity's layout must already contain these TextViews.
	 */
	public void updateDependencies(Activity context, CurrentGame currentGame) {
		this.currentGame = currentGame;
		this.context = context;
		refreshInfo();
	}
	
	public void refreshInfo() {
		refreshHealth();
		refreshReputation();
		refreshThreat();
		refreshBudget();
		refreshDaysPassed();

		
		// Shows the used space: with max 100 and 30 left, the text shows "70/100".
		int containerMax = currentGame.getMyInventory().getContainerMax();
		int spaceUsed = containerMax - currentGame.getMyInventory().getContainerSpaceLeft();
		TextView spaceLeftTxtv = (TextView)context.findViewById(R.id.spaceLeftTxtv);
		spaceLeftTxtv.setText(Html.fromHtml(Util.formStringWithFirstTextWhiteAndSecondColor(
				context.getResources().getString(R.string.spaceLabel) + ": ",
				spaceUsed + "", 
				getSpaceLeftColor(spaceUsed, containerMax))
				+ "/" + containerMax));
	}
	
	private void refreshDaysPassed() {
		TextView daysPassedTxtv = (TextView)context.findViewById(R.id.daysPassedTxtv);
		daysPassedTxtv.setText(context.getResources().getString(R.string.daysPassedLabel) + ": " + currentGame.getDaysPassed());		
	}
	
	private void refreshBudget() {
		int budget = currentGame.getMyInventory().getBudget();
		// A negative budget is reset to 0 in the game model itself, not only on screen, so later
		// reads of the budget see 0.
		if(budget < 0) {
			currentGame.getMyInventory().setBudget(0);
			budget = 0;
		}
		TextView budgetTxtv = (TextView)context.findViewById(R.id.budgetTxtv);
		budgetTxtv.setText(context.getResources().getString(R.string.budgetLabel) + ": " + Util.formatNrToCurrency(budget) + " $");		
	}
	
	private void refreshHealth() {
		TextView healthTxtv = (TextView)context.findViewById(R.id.healthTxtv);
		int health = currentGame.getPlayerInfo().getHealth();
		int healthContainerMax = currentGame.getPlayerInfo().getHealthContainerMax();
		
		// Clamped for display only; the stored health is left unchanged.
		if(health > healthContainerMax){
			health = healthContainerMax;
		}else if(health < 0){
			health = 0;
		}

		refreshHealthTextView(healthTxtv, health, healthContainerMax);
	}
	
	private void refreshReputation() {
		int reputation = currentGame.getPlayerInfo().getReputation();
		// Only an upper cap applies: a negative reputation is shown as is and gets the white
		// default color.
		if(reputation > 100){
			reputation = 100;
		}
		
		TextView reputationTxtv = (TextView)context.findViewById(R.id.reputationTxtv);
		reputationTxtv.setText(Html.fromHtml(
				Util.formStringWithFirstTextWhiteAndSecondColor(
						context.getResources().getString(R.string.reputationLabel) + ": ",
						reputation + "%",
						getReputationColor(reputation))
				));
	}
	
	private void refreshThreat(){
		int threat = currentGame.getPlayerInfo().getThreat();
		if(threat > 100){
			threat = 100;
		}
		
		// Threat is clamped to 0..100, so the color bands below always see a value in range.
		if(threat < 0)
		{
			threat = 0;
		}
		
		TextView threatTxtv = (TextView)context.findViewById(R.id.threatTxtv);
		// The colored percentage is followed by a light red suffix with the current location's
		// threat increase; for example, threat 40 with an increase of 5 shows 40% and then an
		// arrow with 5%.
		threatTxtv.setText(Html.fromHtml(
				Util.formStringWithFirstTextWhiteAndSecondColor(
						context.getResources().getString(R.string.threatLabel) + ": ",
						threat + "%",
					    getThreatColor(threat)
					    ) + "(<font color=#FFC0C0 >" +
					    "<big>" + Util.UP_ARROW +"</big>" +
						" " +
						currentGame.getMarket().getCurrentLocation().getThreatIncrease() + 
						"%</font>)"
						  
				));
		
	}
	
	private void refreshHealthTextView(TextView healthTxtv, int health, int healthContainerMax){
		// Only the current value takes the health color; the "/max" part is always white.
		healthTxtv.setText(Html.fromHtml(Util.formStringWithFirstTextWhiteAndSecondColor(
					context.getResources().getString(R.string.healthLabel) + ": ", 
					health + "",
					getHealthColor(health, healthContainerMax))
					+ "<font color=#FFFFFF >/" + healthContainerMax + "</font>"));
	}
	
	/**
	 * Turns the health text red and fades it. When the fade-out ends, the text is rebuilt from the
	 * stored health, clamped to 0..max as in refreshHealth.
	 */
	public void animateHealth(){
		final TextView healthTxtv = (TextView)context.findViewById(R.id.healthTxtv);
		healthTxtv.setTextColor(Color.RED);
		
		// Both fades last 1000 ms, and the fade-in is started from the fade-out's start callback
		// rather than after it ends.
		final Animation in = new AlphaAnimation(0.0f, 1.0f);
		in.setDuration(1000);
		final Animation out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(1000);
		
		out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				healthTxtv.startAnimation(in);				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				refreshHealth();
				
			}
			
		});
		
		healthTxtv.startAnimation(out);
	}
	
	private String getReputationColor(int reputation){
		//#FFFFFF is the default for less than 25% reputation
		String color = "#FFFFFF";
		
		// Bands are tested from the top down, so the first lower bound reached wins; for example,
		// 80 is below 85 but at least 75, giving #80B280.
		if(reputation >= 85)
		{
			color = "#197519";
		}else if(reputation >= 75){
			color = "#80B280";
		}else if(reputation >= 50){
			color = "#B2D1B2";
		}else if(reputation >= 25){
			color = "#E8F1E8";
		}
		
		return color;
	}
	
	/**
	 * Below 35 stays white, and the bands start at 35, 50, 75 and 85; for example, 60 gives
	 * #FFD119.
	 */
	private String getThreatColor(int threat){
		String color = "#FFFFFF";
		if(threat >= 85)
		{
			color = "#FF3333";
		}else if(threat >= 75){
			color = "#FF9933";
		}else if(threat >= 50){
			color = "#FFD119";
		}else if(threat >= 35){
			color = "#FFFF99";
		}
		
		return color;
	}
	
	/**
	 * Integer division sets the bands: with max 100, health up to 25 is red, 26..50 orange and
	 * above that white; with max 3, max/4 is 0, so only 0 is red.
	 */
	private String getHealthColor(int value, int valueContainerMax){
		String color = "#FFFFFF";
		if(value <= (valueContainerMax / 4))
		{
			color = "#FF3333";
		}else if(value <= (valueContainerMax / 2)){
			color = "#FFA347";
		}

		return color;
	}
	
	private String getSpaceLeftColor(int value, int valueContainerMax){
		// A float avoids truncation: with max 50 each percent is 0.5, so 40 used (80%) or more is
		// red and 30..39 is orange; with max 0 both thresholds are 0 and any usage is red.
		float onePercentOfValueContainerMax = (float)valueContainerMax / 100;
		String color = "#FFFFFF";
		if(value >= (80 * onePercentOfValueContainerMax))
		{
			color = "#FF3333";
		}else if(value >= (60 * onePercentOfValueContainerMax)){
			color = "#FFA347";
		}

		return color;
	}
}
