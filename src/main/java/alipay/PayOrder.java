/*
 * Plain data holder for one payment: merchant identity, item, amount, timing, and the URLs and key
 * that AlipayHelper reads to build or open a payment. Every field is public and also has a setter.
 * token has no getter, and buildOrderInfo reads neither token nor remark.
 */
package alipay;

public class PayOrder {
	public String partner;
	public String seller;
	/**
	 * Base64 PKCS#8 RSA key text that RsaSigner decodes; bad text makes signing return null.
	 */
	public String privateKey;
	public String token;
	public String subject;
	public String body;
	public String totalFee;
	public String remark;
	public String orderNo;
	public String payTime;
	public String notifyUrl;
	public String payUrl;

	/**
	 * A value of 1 sends pay2 down the external-app route using payUrl; any other value, including
	 * the default 0, uses the SDK route.
	 */
	public int payType;

	public String getSeller() {
		return seller;
	}

	public int getPayType() {
		return payType;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public String getPayTime() {
		return this.payTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPartner() {
		return this.partner;
	}

	public String getNotifyUrl() {
		return this.notifyUrl;
	}

	public String getTotalFee() {
		return this.totalFee;
	}

	public String getBody() {
		return body;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
