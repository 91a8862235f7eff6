/*
 * Carries one user's token, profile strings and three boxed values, and moves them through Android
 * Parcels. writeToParcel writes the eight fields in a fixed order, and both the Parcel constructor
 * and readFromParcel read them back in that same order. Any field added, removed or reordered must
 * therefore be changed in all three places together.
 */
package cn.belvinex.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    private String token;
    private String userId;
    private String userName;
    private String realName;
    private String avatar;
    private Integer vip;
    private Long vipTime;
    private Integer editFlag;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public Long getVipTime() {
        return vipTime;
    }

    public void setVipTime(Long vipTime) {
        this.vipTime = vipTime;
    }

    public Integer getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(Integer editFlag) {
        this.editFlag = editFlag;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which carries null. The boxed fields go through
        // writeValue, which writes a type tag before the value, so a null Integer or Long reads
        // back as null rather than 0.
        dest.writeString(this.token);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.realName);
        dest.writeString(this.avatar);
        dest.writeValue(this.vip);
        dest.writeValue(this.vipTime);
        dest.writeValue(this.editFlag);
    }

    /**
     * Refills an existing instance in place using the same reads as the Parcel constructor. The
     * Parcel must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.token = source.readString();
        this.userId = source.readString();
        this.userName = source.readString();
        this.realName = source.readString();
        this.avatar = source.readString();
        this.vip = (Integer) source.readValue(Integer.class.getClassLoader());
        this.vipTime = (Long) source.readValue(Long.class.getClassLoader());
        this.editFlag = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public User() {
    }

    protected User(Parcel in) {
        this.token = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.realName = in.readString();
        this.avatar = in.readString();
        this.vip = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vipTime = (Long) in.readValue(Long.class.getClassLoader());
        this.editFlag = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild a User from a Parcel and to create typed arrays.
     * It must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
