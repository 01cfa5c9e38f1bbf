/*
 * Holds one trophy entry from a room as Gson reads it from JSON. Each field is bound to its JSON
 * key by @SerializedName, so renaming a Java field does not change the key it reads. The entry
 * carries a time, an rdUrl string, a name, a head image, a user id, a score, a title and a game
 * type. Every field can be read, and all except title's neighbours rdUrl, name, headimg and time
 * can also be replaced one at a time without any check.
 */
package com.welbedor.xbwawa.games.net_result;

import com.google.gson.annotations.SerializedName;

public class RoomTrophy {
    @SerializedName("time")
    private String time;

    @SerializedName("rdUrl")
    private String rdUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("headimg")
    private String headimg;

    /**
     * user_id and score are int, unlike the String fields around them, so the JSON values for
     * these keys have to parse as whole numbers.
     */
    @SerializedName("user_id")
    private int user_id;

    @SerializedName("score")
    private int  score;

    @SerializedName("title")
    private  String title;

    @SerializedName("game_type")
    private  String game_type;



    public void setTime(String time) {
        this.time = time;
    }

    public void setRdUrl(String rdUrl) {
        this.rdUrl = rdUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * The arguments follow the field order, with user_id and score as the only ints. Swapping two
     * String arguments, for example name and headimg, still compiles but stores each value in the
     * wrong field.
     */
    public RoomTrophy(String time, String rdUrl, String name, String headimg, int user_id, int score,String title,String game_type) {

        this.time = time;
        this.rdUrl = rdUrl;
        this.name = name;
        this.headimg = headimg;
        this.user_id = user_id;
        this.score = score;
        this.title = title;
        this.game_type = game_type;

    }

    public int getUser_id() {
        return user_id;
    }

    public String getTime() {
        return time;
    }

    public String getRdUrl() {
        return rdUrl;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
