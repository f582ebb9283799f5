/*
 * Maps a JSON reply through Gson @SerializedName keys into a top-level status, a message and a
 * data object. Data carries two PDF link strings and a list of DataItem rows, and every row value,
 * including quantities and amounts, arrives as a String. Data and DataItem are non-static inner
 * classes, so code that builds them by hand needs an outer instance, as in response.new Data().
 * The getters and setters only read and write fields; nothing is validated or converted.
 */
package com.valleza.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvDocumentResponse{

	/**
	 * Left null when the reply has no "data" key, so check it before chaining getData().getData().
	 */
	@SerializedName("data")
	private Data data;

	@SerializedName("message")
	private String message;

	/**
	 * Primitive int, so a missing "status" key reads as 0 rather than null.
	 */
	@SerializedName("status")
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

	public class Data{

		@SerializedName("adv_doc_pdf_gst_link")
		private String advDocPdfGstLink;

		/**
		 * Sits under a second "data" key, giving the shape {"data": {"data": [...],
		 * "adv_doc_pdf_link": ...}}; it may be null or empty.
		 */
		@SerializedName("data")
		private List<DataItem> data;

		@SerializedName("adv_doc_pdf_link")
		private String advDocPdfLink;

		public void setAdvDocPdfGstLink(String advDocPdfGstLink){
			this.advDocPdfGstLink = advDocPdfGstLink;
		}

		public String getAdvDocPdfGstLink(){
			return advDocPdfGstLink;
		}

		public void setData(List<DataItem> data){
			this.data = data;
		}

		public List<DataItem> getData(){
			return data;
		}

		public void setAdvDocPdfLink(String advDocPdfLink){
			this.advDocPdfLink = advDocPdfLink;
		}

		public String getAdvDocPdfLink(){
			return advDocPdfLink;
		}
	}

	/**
	 * One row; numeric-looking fields such as qty and balance_amount are Strings, so parse them
	 * before arithmetic and expect null for absent keys.
	 */
	public class DataItem{

		@SerializedName("balance_amount")
		private String balanceAmount;

		@SerializedName("cust_code")
		private String custCode;

		@SerializedName("cust_name")
		private String custName;

		/**
		 * ddate and invoice_dt stay unparsed text in whatever format the server sends.
		 */
		@SerializedName("ddate")
		private String ddate;

		@SerializedName("description")
		private String description;

		@SerializedName("invoice_dt")
		private String invoiceDt;

		@SerializedName("order_no")
		private String orderNo;

		@SerializedName("p_invoice_no")
		private String pInvoiceNo;

		@SerializedName("qty")
		private String qty;

		@SerializedName("r_plant")
		private String rPlant;

		@SerializedName("ration_case_flag")
		private String rationCaseFlag;

		@SerializedName("status_code")
		private String statusCode;

		@SerializedName("status_d")
		private String statusD;

		public void setOrderNo(String orderNo){
			this.orderNo = orderNo;
		}

		public String getOrderNo(){
			return orderNo;
		}

		/**
		 * Accessor names capitalize the one-letter prefix: field rPlant is read by getRPlant, and
		 * pInvoiceNo by getPInvoiceNo.
		 */
		public void setRPlant(String rPlant){
			this.rPlant = rPlant;
		}

		public String getRPlant(){
			return rPlant;
		}

		public void setDdate(String ddate){
			this.ddate = ddate;
		}

		public String getDdate(){
			return ddate;
		}

		public void setStatusCode(String statusCode){
			this.statusCode = statusCode;
		}

		public String getStatusCode(){
			return statusCode;
		}

		public void setRationCaseFlag(String rationCaseFlag){
			this.rationCaseFlag = rationCaseFlag;
		}

		public String getRationCaseFlag(){
			return rationCaseFlag;
		}

		public void setPInvoiceNo(String pInvoiceNo){
			this.pInvoiceNo = pInvoiceNo;
		}

		public String getPInvoiceNo(){
			return pInvoiceNo;
		}

		public void setDescription(String description){
			this.description = description;
		}

		public String getDescription(){
			return description;
		}

		public void setStatusD(String statusD){
			this.statusD = statusD;
		}

		public String getStatusD(){
			return statusD;
		}

		public void setCustCode(String custCode){
			this.custCode = custCode;
		}

		public String getCustCode(){
			return custCode;
		}

		public void setInvoiceDt(String invoiceDt){
			this.invoiceDt = invoiceDt;
		}

		public String getInvoiceDt(){
			return invoiceDt;
		}

		public void setQty(String qty){
			this.qty = qty;
		}

		public String getQty(){
			return qty;
		}

		public void setBalanceAmount(String balanceAmount){
			this.balanceAmount = balanceAmount;
		}

		public String getBalanceAmount(){
			return balanceAmount;
		}

		public void setCustName(String custName){
			this.custName = custName;
		}

		public String getCustName(){
			return custName;
		}
	}
}
