/*
 * Holds the full record for one house listing: listing text, location, rent terms, floor and room
 * values, contact and poster details, media links, counters, and nested lists and objects from
 * other data packages. Almost every member is a private field with a plain getter and setter. The
 * only logic is in parser, which builds a new instance from the argument's string form, and in
 * toString, which prints most fields. parser never reads the object it is called on, so any
 * instance, even an empty one, can be used to parse. It declares no serialVersionUID, so the
 * runtime computes one from the class shape and adding or removing members changes it.
 */
package com.talsara.wodeshaoyang.data.house;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBalanceBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBuyInfoBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class HouseDetailBean extends BaseBean implements Serializable{

    /**
     * Every identifier here, including area_id, district_id and village_id, is a String, while
     * ShopsBean keeps its id as an int, so comparisons across beans need conversion.
     */
    private String id;
    private String title;
    /**
     * getImages returns the live list reference, or null when it was never set; an empty list is a
     * separate case that callers must handle too.
     */
    private List<String> images;
    private String address;
    private String area_id;
    private String district_id;
    private String adistrict;
    private String village;
    private String village_id;
    /**
     * Rent, floor and room values are strings, so any numeric display or arithmetic must parse
     * them and cope with null, empty or non-numeric text.
     */
    private String rent;
    private String room_type;
    private String the_floor;
    private String highest_floor;
    private String room;
    private String hall;
    private String bathroom;
    /**
     * rental_mode_bet and rental_mode_pay are separate strings next to rental_mode; nothing here
     * keeps the three consistent.
     */
    private String rental_mode_bet;
    private String rental_mode_pay;
    private String description;
    private String rental_mode;
    private String orientation;
    private String renovation_type;
    private String housing_type;
    private String rental_type;
    private String housing_area;
    private String floor;
    private String type;
    /**
     * An unparsed string; this class enforces no date or time format.
     */
    private String creation_time;
    /**
     * Coordinates are strings here but doubles in HouseListItemBean, so moving a location from a
     * list row to this bean needs conversion.
     */
    private String latitude;
    private String longitude;
    /**
     * Counters are strings here, while HouseListItemBean holds readcount as a long; a counter that
     * was never set prints as 'null' in toString.
     */
    private String collect_count;
    private String share_count;
    private String readcount;
    private String link_man;
    private String mobile;
    private String identity;
    private String share_url;
    /**
     * Elements are HouseEquipmentBean, while etype below holds AppHouseEquipmentEntity items; the
     * two lists are independent and neither is derived from the other.
     */
    private List<HouseEquipmentBean> equipment;
    private String userid;
    private String nickname;
    private String headimage;
    private String hxuname;
    /**
     * A string, so any check against a marker value is a string comparison chosen by the caller.
     */
    private String collect_flag;
    private String small_image;
    private String video;
    private String vpic;
    /**
     * One of the two fields that toString leaves out; done_flag is the other.
     */
    private String wxCodeImg;

    public String getWxCodeImg() {
        return wxCodeImg;
    }

    public void setWxCodeImg(String wxCodeImg) {
        this.wxCodeImg = wxCodeImg;
    }

    /**
     * aid is stored separately from id, and toString prints both.
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    private String aid;
    private String name;
    private String online_time;
    private String atype;
    private String bounty;
    /**
     * An int that defaults to 0, so an absent value and an explicit zero look the same.
     */
    private int num;
    /**
     * ftype, area and etype hold entity types from the home package; their contents are not
     * checked against area_id or district_id.
     */
    private List<AppUsedSortEntity> ftype;
    private List<AppUsedDistrictEntity> area;
    private List<AppHouseEquipmentEntity> etype;
    /**
     * uset and balance are single nested objects, not lists, and stay null until set.
     */
    private InformationReleaseUserBuyBean uset;
    private InformationReleaseBalanceBean balance;
    /**
     * section through isoutlet are strings; isoutlet is a String here but an int in
     * HouseListItemBean.
     */
    private String section;
    private String transferfee;
    private String remainlease;
    private String firmname;
    private String isoutlet;
    /**
     * An int here and also in HouseListItemBean, where it is a public field.
     */
    private int islightning;
    /**
     * Like islightning, done_flag defaults to 0 when never set.
     */
    private int done_flag;

    public int getDone_flag() {
        return done_flag;
    }

    public void setDone_flag(int done_flag) {
        this.done_flag = done_flag;
    }

    /**
     * Elements are InformationReleaseBuyInfoBean; this list has no link to images or equipment.
     */
    private List<InformationReleaseBuyInfoBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Setters store the reference they are given, so a list the caller keeps stays shared with
     * this object.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getAdistrict() {
        return adistrict;
    }

    public void setAdistrict(String adistrict) {
        this.adistrict = adistrict;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getThe_floor() {
        return the_floor;
    }

    public void setThe_floor(String the_floor) {
        this.the_floor = the_floor;
    }

    public String getHighest_floor() {
        return highest_floor;
    }

    public void setHighest_floor(String highest_floor) {
        this.highest_floor = highest_floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getRental_mode_bet() {
        return rental_mode_bet;
    }

    public void setRental_mode_bet(String rental_mode_bet) {
        this.rental_mode_bet = rental_mode_bet;
    }

    public String getRental_mode_pay() {
        return rental_mode_pay;
    }

    public void setRental_mode_pay(String rental_mode_pay) {
        this.rental_mode_pay = rental_mode_pay;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRental_mode() {
        return rental_mode;
    }

    public void setRental_mode(String rental_mode) {
        this.rental_mode = rental_mode;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRenovation_type() {
        return renovation_type;
    }

    public void setRenovation_type(String renovation_type) {
        this.renovation_type = renovation_type;
    }

    public String getHousing_type() {
        return housing_type;
    }

    public void setHousing_type(String housing_type) {
        this.housing_type = housing_type;
    }

    public String getRental_type() {
        return rental_type;
    }

    public void setRental_type(String rental_type) {
        this.rental_type = rental_type;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public void setHousing_area(String housing_area) {
        this.housing_area = housing_area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<HouseEquipmentBean> getEquipment() {
        return equipment;
    }

    public void setEquipment(List<HouseEquipmentBean> equipment) {
        this.equipment = equipment;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public String getSmall_image() {
        return small_image;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public void setFtype(List<AppUsedSortEntity> ftype) {
        this.ftype = ftype;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    public List<AppHouseEquipmentEntity> getEtype() {
        return etype;
    }

    public void setEtype(List<AppHouseEquipmentEntity> etype) {
        this.etype = etype;
    }

    public InformationReleaseUserBuyBean getUset() {
        return uset;
    }

    public void setUset(InformationReleaseUserBuyBean uset) {
        this.uset = uset;
    }

    public List<InformationReleaseBuyInfoBean> getList() {
        return list;
    }

    public void setList(List<InformationReleaseBuyInfoBean> list) {
        this.list = list;
    }

    public InformationReleaseBalanceBean getBalance() {
        return balance;
    }

    public void setBalance(InformationReleaseBalanceBean balance) {
        this.balance = balance;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTransferfee() {
        return transferfee;
    }

    public void setTransferfee(String transferfee) {
        this.transferfee = transferfee;
    }

    public String getRemainlease() {
        return remainlease;
    }

    public void setRemainlease(String remainlease) {
        this.remainlease = remainlease;
    }

    public String getFirmname() {
        return firmname;
    }

    public void setFirmname(String firmname) {
        this.firmname = firmname;
    }

    public String getIsoutlet() {
        return isoutlet;
    }

    public void setIsoutlet(String isoutlet) {
        this.isoutlet = isoutlet;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    /**
     * Passes the argument's toString result to JsonUtils.fromJson2 with HouseDetailBean as the
     * target and casts the result to T without a check. A null argument throws
     * NullPointerException at toString, before any parsing. Because the cast is unchecked,
     * assigning the result to a type other than HouseDetailBean fails only where it is used, with
     * a ClassCastException. Empty and "[]" strings are passed to fromJson2 like any other text.
     */
    @Override
    public <T> T parser(T pickDialog) {
        return (T) JsonUtils.fromJson2(pickDialog.toString(), HouseDetailBean.class);
    }

    /**
     * Builds one line in the form HouseDetailBean{id='...', title='...', ...}. String fields are
     * wrapped in single quotes and lists, nested beans and ints are not, and a null string prints
     * as 'null'. wxCodeImg and done_flag are left out, so two instances that differ only there
     * print the same. Nested lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "HouseDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", images=" + images +
                ", address='" + address + '\'' +
                ", area_id='" + area_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", adistrict='" + adistrict + '\'' +
                ", village='" + village + '\'' +
                ", village_id='" + village_id + '\'' +
                ", rent='" + rent + '\'' +
                ", room_type='" + room_type + '\'' +
                ", the_floor='" + the_floor + '\'' +
                ", highest_floor='" + highest_floor + '\'' +
                ", room='" + room + '\'' +
                ", hall='" + hall + '\'' +
                ", bathroom='" + bathroom + '\'' +
                ", rental_mode_bet='" + rental_mode_bet + '\'' +
                ", rental_mode_pay='" + rental_mode_pay + '\'' +
                ", description='" + description + '\'' +
                ", rental_mode='" + rental_mode + '\'' +
                ", orientation='" + orientation + '\'' +
                ", renovation_type='" + renovation_type + '\'' +
                ", housing_type='" + housing_type + '\'' +
                ", rental_type='" + rental_type + '\'' +
                ", housing_area='" + housing_area + '\'' +
                ", floor='" + floor + '\'' +
                ", type='" + type + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", collect_count='" + collect_count + '\'' +
                ", share_count='" + share_count + '\'' +
                ", readcount='" + readcount + '\'' +
                ", link_man='" + link_man + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identity='" + identity + '\'' +
                ", share_url='" + share_url + '\'' +
                ", equipment=" + equipment +
                ", userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", collect_flag='" + collect_flag + '\'' +
                ", small_image='" + small_image + '\'' +
                ", video='" + video + '\'' +
                ", vpic='" + vpic + '\'' +
                ", aid='" + aid + '\'' +
                ", name='" + name + '\'' +
                ", online_time='" + online_time + '\'' +
                ", atype='" + atype + '\'' +
                ", bounty='" + bounty + '\'' +
                ", num=" + num +
                ", ftype=" + ftype +
                ", area=" + area +
                ", etype=" + etype +
                ", uset=" + uset +
                ", list=" + list +
                ", balance=" + balance +
                ", section='" + section + '\'' +
                ", transferfee='" + transferfee + '\'' +
                ", remainlease='" + remainlease + '\'' +
                ", firmname='" + firmname + '\'' +
                ", isoutlet='" + isoutlet + '\'' +
                ", islightning=" + islightning +
                '}';
    }
}
