/*
 * Plain data holder for one entry of the free list: FreeFragmentModel receives a List of these
 * inside a ResponseBean, and FreeFragmentContract.View gets that list on success. Every field is
 * private and is reached only through its matching getter and setter. These read or write the
 * field directly, with no checks or derived values, so any number or string a caller or a JSON
 * mapper supplies is kept as it is. Prize kinds are held as a list of the nested PrizeListBean
 * records.
 */
package com.welbedor.xbwawa.ui.free.bean;

import java.util.List;

public class FreeBean {


    /**
     * Like every int field here without an initializer, this stays 0 until it is set, so a missing
     * value cannot be told apart from an explicit 0.
     */
    private int ball;//物理球球体积
    private int lucky;//是否有中毒效果(卡爪)

    /**
     * This getter and setter are declared above the field they use; Java allows members in any
     * order, so the placement changes nothing at runtime.
     */
    public int getTwo_claws_side_flag() {
        return two_claws_side_flag;
    }

    public void setTwo_claws_side_flag(int two_claws_side_flag) {
        this.two_claws_side_flag = two_claws_side_flag;
    }

    /**
     * The explicit 0 matches the default an int field would get anyway.
     */
    private int two_claws_side_flag = 0;

    //转盘
    private int turntable = 0;

    public int getTurntable() {
        return turntable;
    }

    public void setTurntable(int turntable) {
        this.turntable = turntable;
    }

    private int baojiazhi;  //爆机值
    private int Playcnt;//玩家人数(拳击机)
    private int good_id;
    private String name;
    private String live_id;    //房间号
    private String live_pwd;
    private String live_player_id;    //拉流id
    private String live_player_pwd;    //拉流密码
    private int state;//游戏状态
    private String rd_url1;
    private String rd_url2;
    /**
     * The only long field, so it can hold values beyond the int range; its getter and setter keep
     * it long throughout.
     */
    private long create_time;
    private String mac_addr;

    /**
     * Kept separate from Playcnt; no method in this class keeps the two counts in step.
     */
    private int userCnt; /*当前玩家人数*/
    private int game_type; /*游戏类型*/

    private int demo;

    private int mac_id;

    private String h5_url;

    private String classtitle;//第三方app标题

    private String mac_no;
    /**
     * The speed and position values from here on are only stored; this class applies no units or
     * limits to them.
     */
    private int verticalSpeed;
    private int downSpeed;

    private int classify;//机器类型编号
    private String img;

    /**
     * Nothing ties price to minPrice; either one can be set to any int, including a price below
     * minPrice.
     */
    private int price;/*当前价格*/
    private int minPrice;
    private String msg;


    private int grab; /*第几次抓取*/
    /**
     * A plain int, so it may hold a negative value; nothing in this class clamps it.
     */
    private int profits;/*利润*/

    private int class_id;

    private int emptyCnt;   //游戏未开始按钮次数
    private int top;//顶部数字
    private int move;//移动部分
    private int hight;//高度部分
    private int downline;
    private int horizontalSpeed;

    //抓中奖类型
    private List<PrizeListBean> prizeList;

    /**
     * A non-static inner class, so each instance carries a reference to an enclosing FreeBean;
     * outside this class it is created as outer.new PrizeListBean().
     */
    public class PrizeListBean {
        private String name;
        private String img;
        private int prize;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPrize() {
            return prize;
        }

        public void setPrize(int prize) {
            this.prize = prize;
        }
    }

    public int getDemo() {
        return demo;
    }

    public void setDemo(int demo) {
        this.demo = demo;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_pwd() {
        return live_pwd;
    }

    public void setLive_pwd(String live_pwd) {
        this.live_pwd = live_pwd;
    }

    public String getLive_player_id() {
        return live_player_id;
    }

    public void setLive_player_id(String live_player_id) {
        this.live_player_id = live_player_id;
    }

    public String getLive_player_pwd() {
        return live_player_pwd;
    }

    public void setLive_player_pwd(String live_player_pwd) {
        this.live_player_pwd = live_player_pwd;
    }

    public int getBaojiazhi() {
        return baojiazhi;
    }

    public void setBaojiazhi(int baojiazhi) {
        this.baojiazhi = baojiazhi;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getPlaycnt() {
        return Playcnt;
    }

    /**
     * The field is spelled Playcnt with a capital P, so it differs from the parameter name and the
     * assignment needs no this qualifier.
     */
    public void setPlaycnt(int playcnt) {
        Playcnt = playcnt;
    }

    public int getEmptyCnt() {
        return emptyCnt;
    }

    public void setEmptyCnt(int emptyCnt) {
        this.emptyCnt = emptyCnt;
    }

    public int getMac_id() {
        return mac_id;
    }

    public void setMac_id(int mac_id) {
        this.mac_id = mac_id;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRd_url1() {
        return rd_url1;
    }

    public void setRd_url1(String rd_url1) {
        this.rd_url1 = rd_url1;
    }

    public String getRd_url2() {
        return rd_url2;
    }

    public void setRd_url2(String rd_url2) {
        this.rd_url2 = rd_url2;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getMac_no() {
        return mac_no;
    }

    public void setMac_no(String mac_no) {
        this.mac_no = mac_no;
    }

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public int getDownline() {
        return downline;
    }

    public void setDownline(int downline) {
        this.downline = downline;
    }

    public int getHorizontalSpeed() {
        return horizontalSpeed;
    }

    public void setHorizontalSpeed(int horizontalSpeed) {
        this.horizontalSpeed = horizontalSpeed;
    }
    public int getVerticalSpeed() {
        return verticalSpeed;
    }

    public void setVerticalSpeed(int verticalSpeed) {
        this.verticalSpeed = verticalSpeed;
    }

    public int getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(int downSpeed) {
        this.downSpeed = downSpeed;
    }

    public int getProfits() {
        return profits;
    }

    public void setProfits(int profits) {
        this.profits = profits;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    /**
     * This is the outer entry's name, separate from PrizeListBean's own name field.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public String getClasstitle() {
        return classtitle;
    }

    public void setClasstitle(String classtitle) {
        this.classtitle = classtitle;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getBall() {
        return ball;
    }

    public void setBall(int ball) {
        this.ball = ball;
    }

    public int getLucky() {
        return lucky;
    }

    public void setLucky(int lucky) {
        this.lucky = lucky;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<PrizeListBean> getPrizeList() {
        return prizeList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are seen here; passing null
     * clears the prizes.
     */
    public void setPrizeList(List<PrizeListBean> prizeList) {
        this.prizeList = prizeList;
    }
}
