/*
 * Declares the shared column mapping for client records as a JPA mapped superclass. It owns no
 * table; its fields become columns of the entity that extends it, here the client table through
 * ClientServerV195 and ClientServerV22. It carries the key clientitemid, contact and registration
 * strings, three dates each paired with a name, and a few integer flags. equals and hashCode use
 * only clientitemid, and toString shows just the name, so every subclass instance compares and
 * prints the same way.
 */
package ru.selnedor.cashadmin.domain.docs;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@MappedSuperclass
public class Client implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "clientitemid")
	private Integer clientitemid;
	@Column(name = "cashcode")
	private Integer cashcode;
	@Column(name = "idclient")
	private String idclient;
	@Column(name = "name")
	private String name;
	@Column(name = "text")
	private String text;
	/**
	 * sex, childrencount and checkwassenttoemail are Integer, so an empty column loads as null.
	 * This class attaches no meaning to particular values.
	 */
	@Column(name = "sex")
	private Integer sex;
	/**
	 * DATE keeps only the calendar day, so a time of day carried by a Date set here is not stored.
	 */
	@Column(name = "birthday")
	@Temporal(TemporalType.DATE)
	private Date birthday;
	@Column(name = "specialdate1")
	@Temporal(TemporalType.DATE)
	private Date specialdate1;
	@Column(name = "specialdate2")
	@Temporal(TemporalType.DATE)
	private Date specialdate2;
	@Column(name = "specialdate3")
	@Temporal(TemporalType.DATE)
	private Date specialdate3;
	/**
	 * Each specialdateNname pairs by number with specialdateN. Nothing in this class keeps the two
	 * in step, so setting one leaves the other as it was.
	 */
	@Column(name = "specialdate1name")
	private String specialdate1name;
	@Column(name = "specialdate2name")
	private String specialdate2name;
	@Column(name = "specialdate3name")
	private String specialdate3name;
	/**
	 * The contact and registration strings from zipcode through organizationcode get no format or
	 * length check here. Any value, including null or empty, is held as given.
	 */
	@Column(name = "zipcode")
	private String zipcode;
	@Column(name = "address")
	private String address;
	@Column(name = "email")
	private String email;
	@Column(name = "webpage")
	private String webpage;
	@Column(name = "phonenumber")
	private String phonenumber;
	@Column(name = "inn")
	private String inn;
	@Column(name = "document")
	private String document;
	@Column(name = "okpo")
	private String okpo;
	@Column(name = "okpd")
	private String okpd;
	@Column(name = "occupation")
	private String occupation;
	@Column(name = "childrencount")
	private Integer childrencount;
	@Column(name = "extendedoptions")
	private String extendedoptions;
	@Column(name = "organizationcode")
	private String organizationcode;
	@Column(name = "checkwassenttoemail")
	private Integer checkwassenttoemail;

	public Integer getClientitemid() {
		return clientitemid;
	}

	public void setClientitemid(Integer clientitemid) {
		this.clientitemid = clientitemid;
	}

	public Integer getCashcode() {
		return cashcode;
	}

	public void setCashcode(Integer cashcode) {
		this.cashcode = cashcode;
	}

	public String getIdclient() {
		return idclient;
	}

	public void setIdclient(String idclient) {
		this.idclient = idclient;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/**
	 * Like the other date getters, returns the held Date itself, so mutating the result changes
	 * this client.
	 */
	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getSpecialdate1() {
		return specialdate1;
	}

	public void setSpecialdate1(Date specialdate1) {
		this.specialdate1 = specialdate1;
	}

	public Date getSpecialdate2() {
		return specialdate2;
	}

	public void setSpecialdate2(Date specialdate2) {
		this.specialdate2 = specialdate2;
	}

	public Date getSpecialdate3() {
		return specialdate3;
	}

	public void setSpecialdate3(Date specialdate3) {
		this.specialdate3 = specialdate3;
	}

	public String getSpecialdate1name() {
		return specialdate1name;
	}

	public void setSpecialdate1name(String specialdate1name) {
		this.specialdate1name = specialdate1name;
	}

	public String getSpecialdate2name() {
		return specialdate2name;
	}

	public void setSpecialdate2name(String specialdate2name) {
		this.specialdate2name = specialdate2name;
	}

	public String getSpecialdate3name() {
		return specialdate3name;
	}

	public void setSpecialdate3name(String specialdate3name) {
		this.specialdate3name = specialdate3name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebpage() {
		return webpage;
	}

	public void setWebpage(String webpage) {
		this.webpage = webpage;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getInn() {
		return inn;
	}

	public void setInn(String inn) {
		this.inn = inn;
	}

	public String getDocument() {
		return document;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public String getOkpo() {
		return okpo;
	}

	public void setOkpo(String okpo) {
		this.okpo = okpo;
	}

	public String getOkpd() {
		return okpd;
	}

	public void setOkpd(String okpd) {
		this.okpd = okpd;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public Integer getChildrencount() {
		return childrencount;
	}

	public void setChildrencount(Integer childrencount) {
		this.childrencount = childrencount;
	}

	public String getExtendedoptions() {
		return extendedoptions;
	}

	public void setExtendedoptions(String extendedoptions) {
		this.extendedoptions = extendedoptions;
	}

	public String getOrganizationcode() {
		return organizationcode;
	}

	public void setOrganizationcode(String organizationcode) {
		this.organizationcode = organizationcode;
	}

	public Integer getCheckwassenttoemail() {
		return checkwassenttoemail;
	}

	public void setCheckwassenttoemail(Integer checkwassenttoemail) {
		this.checkwassenttoemail = checkwassenttoemail;
	}

	/**
	 * The instanceof Client test lets different subclasses match: a ClientServerV22 and any other
	 * Client subclass that both have clientitemid 12 are equal. A null id makes an instance equal
	 * only to itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof Client) || clientitemid == null) return false;
		Client o = (Client) obj;
		return Objects.equals(clientitemid, o.clientitemid);
	}

	/**
	 * Uses only clientitemid so it agrees with equals across subclasses: id 12 gives
	 * Objects.hash(12) = 31 + 12 = 43. Before the id is set it returns the identity hash, which
	 * changes on assignment, so assign the id before hashing the object.
	 */
	@Override
	public int hashCode() {
		return clientitemid == null ? System.identityHashCode(this) : Objects.hash(clientitemid);
	}

	/**
	 * Returns the name field directly, so the result is null when no name is set. String
	 * concatenation would then show the text null.
	 */
	@Override
	public String toString() {
		return name;
	}
}
