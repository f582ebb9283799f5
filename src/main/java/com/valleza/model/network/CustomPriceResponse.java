/*
 * Carries a pricing reply mapped for both Gson and LoganSquare: a status, a message and a Data
 * object. Data holds float prices for blowmark, envelope, premium box and selvet card, plus a list
 * of coating upgrades that each pair an upgrade coating code with an int rate. Data and
 * CoatingUpgradeItem are non-static inner classes, and their accessors only read and write fields.
 */
package com.valleza.model.network;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class CustomPriceResponse {

	@SerializedName("data")
	@JsonField(name = "data")
	private Data data;

	@SerializedName("message")
	@JsonField(name = "message")
	private String message;

	@SerializedName("status")
	@JsonField(name = "status")
	private int status;

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@JsonObject
	public class Data{

		/**
		 * Float prices, so a missing key reads as 0.0f and cannot be told apart from a real zero
		 * price.
		 */
		@SerializedName("blowmark")
		@JsonField(name = "blowmark")
		private float blowmark;

		/**
		 * May be null when the reply omits coating_upgrade.
		 */
		@SerializedName("coating_upgrade")
		@JsonField(name = "coating_upgrade")
		private List<CoatingUpgradeItem> coatingUpgrade;

		@SerializedName("envelope")
		@JsonField(name = "envelope")
		private float envelope;

		@SerializedName("premium_box")
		@JsonField(name = "premium_box")
		private float premiumBox;

		/**
		 * The key and the field are both selvetcard, while the setter's parameter is named selvet;
		 * the setter still writes selvetcard.
		 */
		@SerializedName("selvetcard")
		@JsonField(name = "selvetcard")
		private float selvetcard;

		public float getSelvetcard() {
			return selvetcard;
		}

		public void setSelvetcard(float selvet) {
			this.selvetcard = selvet;
		}

		public void setBlowmark(float blowmark){
			this.blowmark = blowmark;
		}

		public float getBlowmark(){
			return blowmark;
		}

		public void setEnvelope(float envelope){
			this.envelope = envelope;
		}

		public float getEnvelope(){
			return envelope;
		}

		public void setCoatingUpgrade(List<CoatingUpgradeItem> coatingUpgrade){
			this.coatingUpgrade = coatingUpgrade;
		}

		public List<CoatingUpgradeItem> getCoatingUpgrade(){
			return coatingUpgrade;
		}

		public void setPremiumBox(float premiumBox){
			this.premiumBox = premiumBox;
		}

		public float getPremiumBox(){
			return premiumBox;
		}
	}

	@JsonObject
	public class CoatingUpgradeItem {

		/**
		 * Whole-number rate, unlike the float prices in Data; a fractional value in the reply does
		 * not fit this field.
		 */
		@SerializedName("rate")
		@JsonField(name = "rate")
		private int rate;

		@SerializedName("upgrade_coating_code")
		@JsonField(name = "upgrade_coating_code")
		private String upgradeCoatingCode;

		public void setRate(int rate){
			this.rate = rate;
		}

		public int getRate(){
			return rate;
		}

		public void setUpgradeCoatingCode(String upgradeCoatingCode){
			this.upgradeCoatingCode = upgradeCoatingCode;
		}

		public String getUpgradeCoatingCode(){
			return upgradeCoatingCode;
		}
	}
}
