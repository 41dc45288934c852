package com.evlerex.partner.http.api;

public class Api {

    public static String URL = System.getProperty("partner.api.url", "http://api.partner-app.example/");
    public static String BASE_URL = URL;//正式
    public static String IMGURL = URL.substring(0, URL.lastIndexOf("/"));
    public static String locationUrl = URL.substring(0, URL.lastIndexOf("/"));

    /**
     * 文件上传
     */
    public static final String fileUpload = "common/upload";

    /**
     * 登录
     * https://127.0.0.1:7001/app/login
     */
    public static final String login = "app/login";
    /**
     * 获取合伙人 基本信息 及 银行卡信息
     * {
     * "realName" : "", //姓名
     * "contact" : "", //电话
     * "headSculpture": "", //头像
     * "bank": "", //开户行
     * "bankAccount": "", //开户行账户
     * "cardNumber": "" //开户行卡号
     * }
     */
    public static final String getUserInfo = "system/user/profile";

    /**
     * 获取合伙人扩展信息
     * https://127.0.0.1:7001/dss/userExtra/getUserExtra
     * {
     * userId
     * }
     * {
     * qualityInspection
     * realName
     * contact
     * headSculpture
     * bank 开户行
     * bankAccount 账号
     * cardNumber 卡号
     * }
     */
    public static final String getUserExtraInfo = "dss/userExtra/getUserExtra";
    /**
     * 合伙人 信息修改
     * https://127.0.0.1:7001/dss/userExtra/updateUserExtra
     * {
     * qualityInspection //质检信息
     * }
     */
    public static final String updateBankInfo = "dss/userExtra/updateUserExtra";
    /**
     * 头像上传
     * 参数：{
     *      MultipartFile file
     *      }
     * 返回 ：{
     *     "imgUrl":string
     *     }
     */
    public static final String upLoadAvatar = "system/user/profile/avatar";

    /**
     * 修改密码
     *
     * oldPassword 旧的密码,
     * newPassword 新的密码
     */
    public static final String updatePassword = "system/user/profile/updatePwd";

    /**
     * 查询合伙人旗下 的酒店列表
     * 参数{
     * userId
     * status
     * }
     * 返回{
     * [
     * {
     * savor //款式
     * hotelName //
     * address
     * employees
     * stakeholders
     * shareholder //母公司股东
     * usedName //商标使用人
     * proprietor //经营业主
     * leaseArea //租赁面积
     * leaseYears//租赁年限
     * floors //楼层名称
     * efYear // 租金年涨幅
     * efMonth // 租金月涨幅
     * leaseRenew // 有效期-租赁合同
     * realMonth // 消费年涨幅
     * renewal // 有效期-续约
     * payYear //支付租金周期
     * startData //起租日期
     * rental //租金
     * applets //小程序ID
     * officialAccount //公众号ID
     * seal //印章
     * describe //描述信息
     * cost//成本（开发费用）
     * status //1 激活 0 待激活 2 成立  3 装修 4 下线 5 失败
     * hotelId
     * signEndTime
     * iplur
     * propic //照片
     * censusScale //规模
     * censusPeople //人数
     * hideHotel //是否展示
     * createTime
     * updateTime
     * userId
     * partnerShip 合伙人比例
     * }
     * ]
     * }
     */
    public static final String getHotelList = "business/hotel/list";

    /**
     * 给酒店添加投资人
     * <p>
     * 参数：{
     * "hotelId":long
     * "userId":long
     * "share":string
     * }
     */
    public static final String addInvestor = "hotel/investor";

    /**
     * 合伙人 获取自己 旗下所有 房间收益账单
     * 参数：{ userId
     * month
     * day
     * year
     * }
     * 返回：{[
     * "freeRoom":int(空房),
     * "temporary":int(临时),
     * "reserve":int(预约),
     * "check":int(入住),
     * "refund":int(退款),
     * "repair":int(维修),
     * "self":int(自用)
     * ]}
     */
    public static final String getHotelBillList = "hotel/bill/list";

    /**
     * 获取合伙人 所有酒店的 盈利数据
     * 参数：{"userId": long}
     * <p>
     * 返回：{
     * "beginDate":string,  //开始时间
     * "endDate":string,    //结束时间
     * "allProfit":int       //总利润
     * }
     */
    public static final String getHotelProfit = "hotel/bill/getHotelProfit";

    /**
     * 查询某个合伙人 旗下 所有房间 近半年 的营收情况按月显示
     * 返回[{
     * "date":string,
     * "profit":int
     * }]
     */
    public static final String getRoomsMonthProfit = "hotel/bill/getRoomsMonthProfit";


    /**
     * 查询某个房间的 所有账单 按月查看
     * <p>
     * 返回：{
     * "beginDate":string,
     * "endDate":string,
     * "allProfit":int
     * }
     */
    public static final String getRoomBillProfitMonth = "hotel/bill/getAMonthDayRoomBillProfit";

    /**
     * hotel/investor/partnerGetInvestorList
     * 查询某家酒店 某合伙人 旗下 的投资人列表
     * 返回 [{
     *   "realName":string
     *   "headSculpture":string
     *   "shairRate":string
     * }]
     */
    public static final String getInvestorList = "hotel/investor/partnerGetInvestorList";

    /**
     * 查询某家酒店近半年的营收情况  按月显示
     * <p>
     * 返回 [{
     * "date":string,
     * "profit":int
     * }]
     */
    public static final String getSixMonthBill = "hotel/bill/getRecentlySixMonthBill";

    /**
     * 查询某个合伙人旗下所有酒店 近七天的营收情况 （按天显示）
     * <p>
     * 参数：{ "userId":long}
     * 返回 [{
     * "date":string,
     * "profit":int
     * }]
     */
    public static final String getSevenDayProfit = "hotel/bill/getRecentlySevenDaysBill";

    public static final String addHotel = "business/hotel";//新增酒店

    public static final String getHotelRooms = "business/hotelRoom/list";//查询酒店房间列表

    public static final String getHotelRoomDetail = "business/hotelRoom";//查询酒店房间详情 /business/hotelRoom/{id}

    public static final String deleteHotelRoom = "business/hotelRoom";//删除酒店房间 /business/hotelRoom/{id}

    public static final String addHotelRoom = "business/hotelRoom/addRoomWithDevice";//添加房间

    public static final String feedback = "business/feedback";//提交反馈

    public static final String getMessageList = "business/userMessage/list";//查询消息列表 （参数：userId）

    public static final String getHotelTotalProfit = "hotel/bill/getAHotelTotalProfit";//查询某家酒店的总共收益 （参数：hotelId）
    public static final String getHotelEveryMonthBill = "hotel/bill/getHotelEveryMonthBill";//查询某家酒店在今年每个月的盈利营收数据
    public static final String ARTICLE = "article/list/0/json";//H5 首页文章列表

    public static final String H5 = URL + "app_h5/news_detail.html?id=";//分享回退H5
}
