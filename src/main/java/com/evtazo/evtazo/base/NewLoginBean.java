/*
 * Holds one user's account and profile values as a plain mutable bean. Its field names and
 * annotations set how Gson maps it to and from JSON, and it implements Serializable, so it can
 * also go through Java serialization. Each field has a getter and a setter that read or replace it
 * directly, with no checks, copies or derived values, so a value set comes back unchanged. Three
 * fields take an alternate JSON key when read. Primitive fields stay at zero when their key is
 * absent, while object fields stay null.
 */
package com.evtazo.evtazo.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewLoginBean implements Serializable {
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds: a map for a JSON
     * object, a list for an array, and a Double for a number. Java serialization of the whole bean
     * succeeds only if the value stored here is itself serializable; otherwise writing it throws
     * NotSerializableException.
     */
    private Object user;
    private String userName;
    private String avatarUrl;
    private String phone;
    /**
     * An int, so a JSON number above 2147483647 makes Gson parsing fail instead of wrapping
     * around. The separate userid field below is a long and is not kept in step with this one.
     */
    private int id;
    private String maritalStatus;
    private String mobile;
    private String nickname;
    private String city;
    private String inviteCode;
    /**
     * Gson reads this from either the userImageUrl key or the firstPhoto key. If one JSON object
     * carries both, the one that comes later wins. On writing, only the name userImageUrl is used.
     */
    @SerializedName(value = "userImageUrl", alternate = "firstPhoto")
    private String userImageUrl;
    private String likeDating;
    private String selfIntroduction;
    private String userToken;
    /**
     * Stored as a plain int next to expectedTime; nothing in this class converts or combines the
     * two.
     */
    private int expectedTimeUnit;
    private int expectedTime;
    private String otherThing;
    /**
     * Read from either gender or sex. A quoted number such as "1" still parses into the int, but a
     * non-numeric string makes Gson throw. It is always written back under the key gender.
     */
    @SerializedName(value = "gender", alternate = "sex")
    private int gender;
    private String nativePlace;
    private int userHeight;
    private String userConstellation;
    /**
     * Kept as text, while otherUserWeightMin and otherUserWeightMax are ints, so comparing this
     * weight with those bounds needs parsing first.
     */
    private String weight;
    private String national;
    /**
     * This and the six authentication status ints after it default to 0 when the key is missing
     * from the JSON, so an absent status and an explicit 0 look the same.
     */
    private int schoolAuthenticationStatus;
    private int identityAuthenticationStatus;
    private int professionalAuthenticationStatus;
    private int vehicleAuthenticationStatus;
    private int wechidAuthenticationStatus;
    private int videoAuthenticationStatus;
    private int houseAuthenticationStatus;
    private int registrationScheme;
    private String userHoldingCardUrl;
    /**
     * A long, unlike id. A JSON value such as 3000000000 fits here but would fail in id.
     */
    private long userid;
    private String dateOfBirth;
    private String parentsSituation;
    private int isShow;
    /**
     * A String, so Gson keeps a JSON number as its literal text. For example, 12 becomes "12" and
     * 12.0 becomes "12.0", and callers must parse it before doing arithmetic.
     */
    private String totalGiftNumber;
    private String surnames;
    private String userWorkCompany;
    private String userIndustry;
    /**
     * Also text, so a numeric price in the JSON arrives as its literal string with no rounding or
     * formatting applied here.
     */
    private String dailyVipPrice;
    /**
     * Held as one String despite the name, so Gson accepts only a string or number under this key;
     * a JSON array or object here makes parsing fail.
     */
    private String yuyinGiftDetailList;
    /**
     * Null when the key is absent and an empty list for a JSON array with no items, so callers
     * should handle both cases.
     */
    private List<String> yuyinUserPhotoWallList;
    private String recordOfSchool;
    private String graduateSchool;
    private String ohterRecordOfSchool;
    private String userAuthenticationVideoUrl;
    private String workCertificateUrl;
    private String haveDynamic;
    private String houseCertificateUrl;
    /**
     * An int count, unlike totalGiftNumber, which is kept as text.
     */
    private int avaiGiftNumber;
    private String houseProvince;
    private int vipStatus;
    private String houseCity;
    private String familyConstellation;
    private String schoolCertificateUrl;
    /**
     * Kept as raw text; this class neither parses it nor checks it against the current time.
     */
    private String vipExpirationTime;
    private String province;
    private String registrationNumber;
    private int registrationType;
    /**
     * The income bounds are independent doubles with no check that min is at most max, and a
     * missing key leaves either one at 0.0.
     */
    private double incomeRangeMax;
    private double incomeRangeMin;
    private double otherIncomeRangeMax;
    private double otherIncomeRangeMin;
    private String vehicleCertificateUrl;
    private String vehicleBrand;
    private String userPosition;
    private int otherUserHeight;
    private int otherUserHeightMax;
    /**
     * Weight bounds are independent ints; a missing key leaves 0, and no ordering between min and
     * max is enforced.
     */
    private int otherUserWeightMin;
    private int otherUserWeightMax;
    private String otherProvince;
    private String otherCity;
    /**
     * Age bounds follow the same rule: each defaults to 0 and they are not checked against each
     * other or against age.
     */
    private int otherAgeMin;
    private int otherAgeMax;
    private int otherIsBuyhouse;
    private int otherIsBuycar;
    private String otherMaritalStatus;
    private int isSmoking;
    private int isDrinking;
    /**
     * Read from goldCoin or balanceCoin. Because the field is an int, a JSON value of 10.0 becomes
     * 10, while 10.5 makes Gson throw instead of truncating.
     */
    @SerializedName(value = "goldCoin", alternate = "balanceCoin")
    private int goldCoin;
    private String userFaceCardUrl;
    private String userWechatid;
    private String userThing;
    private String videoCover;
    /**
     * Stored on its own; nothing here derives it from dateOfBirth or keeps the two consistent.
     */
    private int age;

    /**
     * Returns the stored reference itself, so callers must cast it to whatever shape the JSON
     * produced.
     */
    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOhterRecordOfSchool(String ohterRecordOfSchool) {
        this.ohterRecordOfSchool = ohterRecordOfSchool;
    }

    public String getOhterRecordOfSchool() {
        return ohterRecordOfSchool;
    }

    public void setUserAuthenticationVideoUrl(String userAuthenticationVideoUrl) {
        this.userAuthenticationVideoUrl = userAuthenticationVideoUrl;
    }

    public String getUserAuthenticationVideoUrl() {
        return userAuthenticationVideoUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setParentsSituation(String parentsSituation) {
        this.parentsSituation = parentsSituation;
    }

    public String getParentsSituation() {
        return parentsSituation;
    }

    public void setTotalGiftNumber(String totalGiftNumber) {
        this.totalGiftNumber = totalGiftNumber;
    }

    public String getTotalGiftNumber() {
        return totalGiftNumber;
    }

    public void setUserIndustry(String userIndustry) {
        this.userIndustry = userIndustry;
    }

    public String getUserIndustry() {
        return userIndustry;
    }

    public void setDailyVipPrice(String dailyVipPrice) {
        this.dailyVipPrice = dailyVipPrice;
    }

    public String getDailyVipPrice() {
        return dailyVipPrice;
    }

    public void setYuyinGiftDetailList(String yuyinGiftDetailList) {
        this.yuyinGiftDetailList = yuyinGiftDetailList;
    }

    public String getYuyinGiftDetailList() {
        return yuyinGiftDetailList;
    }

    /**
     * Replaces only userid; id is left unchanged.
     */
    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getUserid() {
        return userid;
    }

    public void setSchoolAuthenticationStatus(int schoolAuthenticationStatus) {
        this.schoolAuthenticationStatus = schoolAuthenticationStatus;
    }

    public int getSchoolAuthenticationStatus() {
        return schoolAuthenticationStatus;
    }

    public void setHouseCertificateUrl(String houseCertificateUrl) {
        this.houseCertificateUrl = houseCertificateUrl;
    }

    public String getHouseCertificateUrl() {
        return houseCertificateUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setOtherIncomeRangeMin(double otherIncomeRangeMin) {
        this.otherIncomeRangeMin = otherIncomeRangeMin;
    }

    public double getOtherIncomeRangeMin() {
        return otherIncomeRangeMin;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public void setIdentityAuthenticationStatus(int identityAuthenticationStatus) {
        this.identityAuthenticationStatus = identityAuthenticationStatus;
    }

    public int getIdentityAuthenticationStatus() {
        return identityAuthenticationStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public void setOtherIsBuycar(int otherIsBuycar) {
        this.otherIsBuycar = otherIsBuycar;
    }

    public int getOtherIsBuycar() {
        return otherIsBuycar;
    }

    public void setRegistrationScheme(int registrationScheme) {
        this.registrationScheme = registrationScheme;
    }

    public int getRegistrationScheme() {
        return registrationScheme;
    }

    public void setVehicleCertificateUrl(String vehicleCertificateUrl) {
        this.vehicleCertificateUrl = vehicleCertificateUrl;
    }

    public String getVehicleCertificateUrl() {
        return vehicleCertificateUrl;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setUserConstellation(String userConstellation) {
        this.userConstellation = userConstellation;
    }

    public String getUserConstellation() {
        return userConstellation;
    }

    public void setWechidAuthenticationStatus(int wechidAuthenticationStatus) {
        this.wechidAuthenticationStatus = wechidAuthenticationStatus;
    }

    public int getWechidAuthenticationStatus() {
        return wechidAuthenticationStatus;
    }

    public void setWorkCertificateUrl(String workCertificateUrl) {
        this.workCertificateUrl = workCertificateUrl;
    }

    public String getWorkCertificateUrl() {
        return workCertificateUrl;
    }

    public void setHouseProvince(String houseProvince) {
        this.houseProvince = houseProvince;
    }

    public String getHouseProvince() {
        return houseProvince;
    }

    public void setIsDrinking(int isDrinking) {
        this.isDrinking = isDrinking;
    }

    public int getIsDrinking() {
        return isDrinking;
    }

    public void setRegistrationType(int registrationType) {
        this.registrationType = registrationType;
    }

    public int getRegistrationType() {
        return registrationType;
    }

    public void setUserHoldingCardUrl(String userHoldingCardUrl) {
        this.userHoldingCardUrl = userHoldingCardUrl;
    }

    public String getUserHoldingCardUrl() {
        return userHoldingCardUrl;
    }

    public void setHouseAuthenticationStatus(int houseAuthenticationStatus) {
        this.houseAuthenticationStatus = houseAuthenticationStatus;
    }

    public int getHouseAuthenticationStatus() {
        return houseAuthenticationStatus;
    }

    public void setOtherIncomeRangeMax(double otherIncomeRangeMax) {
        this.otherIncomeRangeMax = otherIncomeRangeMax;
    }

    public double getOtherIncomeRangeMax() {
        return otherIncomeRangeMax;
    }

    public void setOtherUserWeightMin(int otherUserWeightMin) {
        this.otherUserWeightMin = otherUserWeightMin;
    }

    public int getOtherUserWeightMin() {
        return otherUserWeightMin;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setOtherThing(String otherThing) {
        this.otherThing = otherThing;
    }

    public String getOtherThing() {
        return otherThing;
    }

    public void setVehicleAuthenticationStatus(int vehicleAuthenticationStatus) {
        this.vehicleAuthenticationStatus = vehicleAuthenticationStatus;
    }

    public int getVehicleAuthenticationStatus() {
        return vehicleAuthenticationStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setUserWechatid(String userWechatid) {
        this.userWechatid = userWechatid;
    }

    public String getUserWechatid() {
        return userWechatid;
    }

    public void setSchoolCertificateUrl(String schoolCertificateUrl) {
        this.schoolCertificateUrl = schoolCertificateUrl;
    }

    public String getSchoolCertificateUrl() {
        return schoolCertificateUrl;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    /**
     * Changing the value does not change the JSON key: serializing still writes gender, even if
     * the value was read from sex.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public void setProfessionalAuthenticationStatus(int professionalAuthenticationStatus) {
        this.professionalAuthenticationStatus = professionalAuthenticationStatus;
    }

    public int getProfessionalAuthenticationStatus() {
        return professionalAuthenticationStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setOtherUserHeightMax(int otherUserHeightMax) {
        this.otherUserHeightMax = otherUserHeightMax;
    }

    public int getOtherUserHeightMax() {
        return otherUserHeightMax;
    }

    /**
     * Accepts any int, including negative values; no balance rules are applied in this class.
     */
    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setOtherProvince(String otherProvince) {
        this.otherProvince = otherProvince;
    }

    public String getOtherProvince() {
        return otherProvince;
    }

    public void setUserFaceCardUrl(String userFaceCardUrl) {
        this.userFaceCardUrl = userFaceCardUrl;
    }

    public String getUserFaceCardUrl() {
        return userFaceCardUrl;
    }

    public void setHaveDynamic(String haveDynamic) {
        this.haveDynamic = haveDynamic;
    }

    public String getHaveDynamic() {
        return haveDynamic;
    }

    public void setIncomeRangeMin(double incomeRangeMin) {
        this.incomeRangeMin = incomeRangeMin;
    }

    public double getIncomeRangeMin() {
        return incomeRangeMin;
    }

    public void setIsSmoking(int isSmoking) {
        this.isSmoking = isSmoking;
    }

    public int getIsSmoking() {
        return isSmoking;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setFamilyConstellation(String familyConstellation) {
        this.familyConstellation = familyConstellation;
    }

    public String getFamilyConstellation() {
        return familyConstellation;
    }

    public void setVideoAuthenticationStatus(int videoAuthenticationStatus) {
        this.videoAuthenticationStatus = videoAuthenticationStatus;
    }

    public int getVideoAuthenticationStatus() {
        return videoAuthenticationStatus;
    }

    public void setAvaiGiftNumber(int avaiGiftNumber) {
        this.avaiGiftNumber = avaiGiftNumber;
    }

    public int getAvaiGiftNumber() {
        return avaiGiftNumber;
    }

    public void setOtherUserWeightMax(int otherUserWeightMax) {
        this.otherUserWeightMax = otherUserWeightMax;
    }

    public int getOtherUserWeightMax() {
        return otherUserWeightMax;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getNational() {
        return national;
    }

    public void setRecordOfSchool(String recordOfSchool) {
        this.recordOfSchool = recordOfSchool;
    }

    public String getRecordOfSchool() {
        return recordOfSchool;
    }

    public void setSurnames(String surnames) {
        this.surnames = surnames;
    }

    public String getSurnames() {
        return surnames;
    }

    public void setUserWorkCompany(String userWorkCompany) {
        this.userWorkCompany = userWorkCompany;
    }

    public String getUserWorkCompany() {
        return userWorkCompany;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through the bean.
     */
    public void setYuyinUserPhotoWallList(List<String> yuyinUserPhotoWallList) {
        this.yuyinUserPhotoWallList = yuyinUserPhotoWallList;
    }

    /**
     * Returns the same list instance that is held here, so changes made through the returned list
     * modify this bean's state.
     */
    public List<String> getYuyinUserPhotoWallList() {
        return yuyinUserPhotoWallList;
    }

    public void setIncomeRangeMax(double incomeRangeMax) {
        this.incomeRangeMax = incomeRangeMax;
    }

    public double getIncomeRangeMax() {
        return incomeRangeMax;
    }

    public void setOtherAgeMin(int otherAgeMin) {
        this.otherAgeMin = otherAgeMin;
    }

    public int getOtherAgeMin() {
        return otherAgeMin;
    }

    public void setOtherCity(String otherCity) {
        this.otherCity = otherCity;
    }

    public String getOtherCity() {
        return otherCity;
    }

    public void setOtherUserHeight(int otherUserHeight) {
        this.otherUserHeight = otherUserHeight;
    }

    public int getOtherUserHeight() {
        return otherUserHeight;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setExpectedTime(int expectedTime) {
        this.expectedTime = expectedTime;
    }

    public int getExpectedTime() {
        return expectedTime;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setLikeDating(String likeDating) {
        this.likeDating = likeDating;
    }

    public String getLikeDating() {
        return likeDating;
    }

    public void setOtherAgeMax(int otherAgeMax) {
        this.otherAgeMax = otherAgeMax;
    }

    public int getOtherAgeMax() {
        return otherAgeMax;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setExpectedTimeUnit(int expectedTimeUnit) {
        this.expectedTimeUnit = expectedTimeUnit;
    }

    public int getExpectedTimeUnit() {
        return expectedTimeUnit;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setOtherIsBuyhouse(int otherIsBuyhouse) {
        this.otherIsBuyhouse = otherIsBuyhouse;
    }

    public int getOtherIsBuyhouse() {
        return otherIsBuyhouse;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setOtherMaritalStatus(String otherMaritalStatus) {
        this.otherMaritalStatus = otherMaritalStatus;
    }

    public String getOtherMaritalStatus() {
        return otherMaritalStatus;
    }

    public void setUserThing(String userThing) {
        this.userThing = userThing;
    }

    public String getUserThing() {
        return userThing;
    }
}
