/*
 * Gson-filled doll entry that also travels through a Parcel. The server fields are read-only,
 * while ischeck and checknum carry the user's choice from one screen to the next.
 */
package com.welbedor.xbwawa.trophy.net_result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One won doll of get_my_wawa/ and get_wawa_list/. total minus change_num is how many are left;
 * sum (total catches) comes on the first item only. ischeck and checknum are set on the client.
 * Parcelable so a selection can go to the exchange and shipping screens as "data_ss".
 */
public class Trophy implements Parcelable {
    private String good_id;
    private String name;
    private String img;
    private int total;
    private int change_num;
    private int change_coins;
    private int exchange_integral;
    private int good_type;
    private int type;
    private String sum;
    private boolean ischeck;
    private int checknum;

    /**
     * The fields must be read in the same order and with the same types as writeToParcel writes
     * them, so a new field has to go at the same position in both methods.
     */
    protected Trophy(Parcel in) {
        good_id = in.readString();
        name = in.readString();
        img = in.readString();
        total = in.readInt();
        change_num = in.readInt();
        change_coins = in.readInt();
        exchange_integral = in.readInt();
        good_type = in.readInt();
        type = in.readInt();
        sum = in.readString();
        // The flag travels as a single byte, written as 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        ischeck = in.readByte() != 0;
        checknum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(good_id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(total);
        dest.writeInt(change_num);
        dest.writeInt(change_coins);
        dest.writeInt(exchange_integral);
        dest.writeInt(good_type);
        dest.writeInt(type);
        dest.writeString(sum);
        dest.writeByte((byte) (ischeck ? 1 : 0));
        dest.writeInt(checknum);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Trophy objects, and arrays of them, from a Parcel through this static
     * field.
     */
    public static final Creator<Trophy> CREATOR = new Creator<Trophy>() {
        @Override
        public Trophy createFromParcel(Parcel in) {
            return new Trophy(in);
        }

        @Override
        public Trophy[] newArray(int size) {
            return new Trophy[size];
        }
    };

    public String getGood_id() {
        return good_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTotal() {
        return total;
    }

    public int getChange_num() {
        return change_num;
    }

    public int getChange_coins() {
        return change_coins;
    }

    public int getExchange_integral() {
        return exchange_integral;
    }

    public int getGood_type() {
        return good_type;
    }

    public int getType() {
        return type;
    }

    public String getSum() {
        return sum;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getChecknum() {
        return checknum;
    }

    /**
     * No bound is kept here, so a caller must keep checknum within total minus change_num.
     */
    public void setChecknum(int checknum) {
        this.checknum = checknum;
    }
}
