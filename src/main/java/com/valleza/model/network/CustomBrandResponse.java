/*
 * Describes a list reply that both Gson and LoganSquare can read, since every mapped field carries
 * matching @SerializedName and @JsonField keys. Each DataItem mixes server values (rates, codes,
 * quantity, total) with client-side state that has no JSON annotation: selection flags and
 * value-added option strings defaulting to "0". Option getters replace null or empty text with
 * "0", the logo getters patch null in place, and several getters turn their field into text by
 * string concatenation. resetValueAdded sets a subset of the option strings back to "0".
 */
package com.valleza.model.network;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject

public class CustomBrandResponse {

	@SerializedName("data")
	@JsonField(name = "data")
	private List<DataItem> data;

	@SerializedName("message")
	@JsonField(name = "message")
	private String message;

	@SerializedName("status")
	@JsonField(name = "status")
	private int status;

	public void setData(List<DataItem> data){
		this.data = data;
	}

	public List<DataItem> getData(){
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

	/**
	 * Non-static inner class, so each instance holds a reference to its enclosing
	 * CustomBrandResponse.
	 */
	@JsonObject
	public class DataItem {

		public String getMinOriginalRate() {
			return minOriginalRate;
		}

		public void setMinOriginalRate(String minOriginalRate) {
			this.minOriginalRate = minOriginalRate;
		}

		/**
		 * Has no JSON annotation, unlike minRate, so it is not tied to a named response key;
		 * getMinOriginalRate returns it as is, whereas getMaxOriginalRate wraps its counterpart in
		 * a string.
		 */
		public String minOriginalRate;

		public String getMinRate() {
			return minRate;
		}

		public void setMinRate(String minRate) {
			this.minRate = minRate;
		}

		/**
		 * Public, yet also exposed through getMinRate and setMinRate; getMinRate returns the raw
		 * value, so an absent key gives null here.
		 */
		@SerializedName("min_rate")
		@JsonField(name = "min_rate")
		public String minRate;

		@SerializedName("mkt_level")
		@JsonField(name = "mkt_level")
		private int mktLevel;

		@SerializedName("lens_code")
		@JsonField(name = "lens_code")
		private String lensCode;

		/**
		 * TextUtils.isEmpty is true for both null and "", so null or "" gives "0" while "15" comes
		 * back as "15"; the same rule holds for selvet, hmc, premiumBox, blue400 and nightVision.
		 */
		public String getBlowmark() {
			if(! TextUtils.isEmpty(blowmark)){
				return blowmark ;
		}else{
				return "0" ;

		}
		}

		public String getHigh_cylinder() {
			return high_cylinder;
		}

		public void setHigh_cylinder(String high_cylinder) {
			this.high_cylinder = high_cylinder;
		}

		/**
		 * Client flag paired with the high_cylinder value; it starts false and has no JSON
		 * annotation.
		 */
		public boolean isHighCylinderSelected() {
			return isHighCylinderSelected;
		}

		public void setHighCylinderSelected(boolean highCylinderSelected) {
			isHighCylinderSelected = highCylinderSelected;
		}

		@SerializedName("high_cylinder")
		@JsonField(name = "high_cylinder")
		private String high_cylinder;

		public String getSelvet() {
			if(! TextUtils.isEmpty(selvet)){
				return selvet ;
			}else{
				return "0" ;

			}
		}

		public void setSelvet(String selvet) {
			this.selvet = selvet;
		}

		public void setBlowmark(String blowmark) {
			this.blowmark = blowmark;
		}
		public String getHmc() {
			if(! TextUtils.isEmpty(hmc)){
				return hmc ;
			}else{
				return "0" ;

			}
		}

		public void setHmc(String hmc) {
			this.hmc = hmc;
		}

		public String getPremiumBox() {
			if(! TextUtils.isEmpty(premiumBox)){
				return premiumBox ;
			}else{
				return "0" ;

			}
		}

		public void setPremiumBox(String premiumBox) {
			this.premiumBox = premiumBox;
		}

		public String getBlue400() {
			if(! TextUtils.isEmpty(blue400)){
				return blue400 ;
			}else{
				return "0" ;

			}
		}

		public void setBlue400(String blue400) {
			this.blue400 = blue400;
		}

		public String getNightVision() {
			if(! TextUtils.isEmpty(nightVision)){
				return nightVision ;
			}else{
				return "0" ;

			}
		}

		public void setNightVision(String nightVision) {
			this.nightVision = nightVision;
		}

		public boolean isValueAddedEdited() {
			return isValueAddedEdited;
		}

		public void setValueAddedEdited(boolean valueAddedEdited) {
			isValueAddedEdited = valueAddedEdited;
		}

		@SerializedName("brand_desc")
		@JsonField(name = "brand_desc")
		private String brand_desc;


		@SerializedName("coating_code")
		@JsonField(name = "coating_code")
		private String coatingCode;

		@SerializedName("max_rate")
		@JsonField(name = "max_rate")
		public String maxRate;


		@SerializedName("total_value")
		@JsonField(name = "total_value")
		private String totalValue;


		@SerializedName("quantity")
		@JsonField(name = "quantity")
		private String quantity;


		/**
		 * Int flag from the server; a missing key leaves 0.
		 */
		@SerializedName("show_arc_checkbox")
		@JsonField(name = "show_arc_checkbox")
		private int showArcCheckbox;
		public String maxOriginalRate;

		/**
		 * Per-row UI state with no JSON annotation; each flag starts false.
		 */
		private boolean isSelected = false;
		private boolean isPrivateLabelSelected = false;
		private boolean isValueAddedSelected = false;
		private boolean isValueAddedEdited = false;

		public boolean isEnvelopeRateAdded() {
			return isEnvelopeRateAdded;
		}

		public void setEnvelopeRateAdded(boolean envelopeRateAdded) {
			isEnvelopeRateAdded = envelopeRateAdded;
		}

		private boolean isEnvelopeRateAdded = false;
		private boolean isArcSelected = false;
		private boolean isHighCylinderSelected = false;


		/**
		 * Option values stored as strings defaulting to "0", except privateTextRequestlogo, which
		 * defaults to "".
		 */
		private String privateCheckBoxRequestlogo = "0";
		private String privateTextRequestlogo = "";
		private String blowmark = "0";
		private String selvet = "0";
		private String premiumBox = "0";
		private String blue400 = "0";
		private String nightVision = "0";
		private String hmc = "0";

		public String getBrand_desc() {
			return brand_desc;
		}

		public void setBrand_desc(String brand_desc) {
			this.brand_desc = brand_desc;
		}

		/**
		 * Writes "0" back into the field when it is null, so this getter changes state on the
		 * first read of a null value.
		 */
		public String getPrivateCheckBoxRequestlogo() {
			if (privateCheckBoxRequestlogo == null)
				privateCheckBoxRequestlogo = "0";
			return privateCheckBoxRequestlogo;
		}

		public void setPrivateCheckBoxRequestlogo(String privateCheckBoxRequestlogo) {
			this.privateCheckBoxRequestlogo = privateCheckBoxRequestlogo;
		}

		/**
		 * Same pattern, with "" as the replacement.
		 */
		public String getPrivateTextRequestlogo() {
			if (privateTextRequestlogo == null)
				privateTextRequestlogo = "";
			return privateTextRequestlogo;
		}

		public void setPrivateTextRequestlogo(String privateTextRequestlogo) {
			this.privateTextRequestlogo = privateTextRequestlogo;
		}

		public boolean isPrivateLabelSelected() {
			return isPrivateLabelSelected;
		}
		public boolean isArcSelected() {
			return isArcSelected;
		}

		public void setArcSelected(boolean arcSelected) {
			isArcSelected = arcSelected;
		}
		public void setPrivateLabelSelected(boolean privateLabelSelected) {
			isPrivateLabelSelected = privateLabelSelected;
		}

		public boolean isValueAddedSelected() {
			return isValueAddedSelected;
		}

		public void setValueAddedSelected(boolean valueAddedSelected) {
			isValueAddedSelected = valueAddedSelected;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		public void setCoatingCode(String coatingCode){
			this.coatingCode = coatingCode;
		}

		public String getCoatingCode(){
			return coatingCode;
		}

		public void setTotalValue(String totalValue){
			this.totalValue = totalValue;
		}

		/**
		 * String concatenation turns a null field into the text "null", so a missing total_value
		 * gives "null" rather than null; getQuantity, getMaxRate and getMaxOriginalRate do the
		 * same.
		 */
		public String getTotalValue(){
			return ""+totalValue;
		}

		public void setQuantity(String quantity){
			this.quantity = quantity;
		}

		public String getQuantity(){
			return ""+quantity;
		}

		public void setLensCode(String lensCode){
			this.lensCode = lensCode;
		}

		public String getLensCode(){
			return lensCode;
		}

		public void setMaxRate(String maxRate){
			this.maxRate = maxRate;
		}

		public String getMaxRate(){
			return ""+maxRate;
		}

		public void setMktLevel(int mktLevel){
			this.mktLevel = mktLevel;
		}

		/**
		 * Stores an int but returns text, e.g. mktLevel 3 gives "3"; setMktLevel still takes an
		 * int.
		 */
		public String getMktLevel(){
			return ""+mktLevel;
		}


		public String getMaxOriginalRate() {
			return "" + maxOriginalRate;
		}

		public void setMaxOriginalRate(String maxOriginalRate) {
			this.maxOriginalRate = maxOriginalRate;
		}


		/**
		 * Returns blowmark, premiumBox, blue400, nightVision and selvet to "0"; hmc, the logo
		 * strings and all flags keep their values.
		 */
		public void resetValueAdded() {
			blowmark = "0";
			premiumBox = "0";
			blue400 = "0";
			nightVision = "0";
			selvet = "0";


		}

		public int getShowArcCheckbox() {
			return showArcCheckbox;
		}

		public void setShowArcCheckbox(int showArcCheckbox) {
			this.showArcCheckbox = showArcCheckbox;
		}
	}
}
