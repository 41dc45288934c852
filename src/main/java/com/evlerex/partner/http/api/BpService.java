package com.evlerex.partner.http.api;

import com.evlerex.partner.bean.FileUploadBean;
import com.evlerex.partner.bean.HotelBillListInfo;
import com.evlerex.partner.bean.HotelListInfo;
import com.evlerex.partner.bean.HotelProfitBean;
import com.evlerex.partner.bean.HotelRoomsBean;
import com.evlerex.partner.bean.InvestorBean;
import com.evlerex.partner.bean.MessageList;
import com.evlerex.partner.bean.PartnerProfitMonthBean;
import com.evlerex.partner.bean.RoomBean;
import com.evlerex.partner.bean.UserExtraInfo;
import com.evlerex.partner.bean.UserInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BpService {

    String ASYNC = "async";
    String IO = "io";


    /**
     * 文件上传
     */
    @Multipart
    @Headers({"Authorization: 1"})
    @POST(Api.fileUpload)
    Observable<FileUploadBean> fileUpload(@Part MultipartBody.Part param);

    /**
     * 登录
     * https://127.0.0.1:7001/app/login
     */
    @FormUrlEncoded
    @POST(Api.login)
    Observable<RowsWrapper<String>> login(@Field("username") String username,
                                          @Field("password") String password);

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
    @Headers({"Authorization: 1"})
    @GET(Api.getUserInfo)
    Observable<RowsWrapper<UserInfo>> getUserInfo();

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
    @Headers({"Authorization: 1"})
    @GET(Api.getUserExtraInfo)
    Observable<RowsWrapper<UserExtraInfo>> getUserExtraInfo(@Query("userId") Long userId);

    /**
     * 合伙人 信息修改
     * https://127.0.0.1:7001/dss/userExtra/updateUserExtra
     *
     * Body{
     * qualityInspection //质检信息
     * userId
     * }
     */
    @Headers({"Authorization: 1"})
    @POST(Api.updateBankInfo)
    Observable<RowsWrapper<String>> updateBankInfo(@Body UserExtraInfo user);

    /**
     * 头像上传
     * 参数{MultipartBody.Part file}
     * 返回 ：{
     * "imgUrl":string
     * }
     */
    @Multipart
    @Headers({"Authorization: 1"})
    @POST(Api.upLoadAvatar)
    Observable<RowsWrapper<String>> upLoadAvatar(@Part MultipartBody.Part file);


    /**
     * 修改密码
     *
     * oldPassword 旧的密码,
     * newPassword 新的密码
     */
    @FormUrlEncoded
    @Headers({"Authorization: 1"})
    @PUT(Api.updatePassword)
    Observable<RowsWrapper<String>> updatePassword(@Field("newPassword") String newPassword,
                                                   @Field("oldPassword") String oldPassword);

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
     * rentPrice //租金
     * applets //小程序ID
     * officialAccount //公众号ID
     * seal //印章
     * describe //描述信息
     * cost//成本（开发费用）
     * status //1 激活 0 待激活 2 成立  3 装修 4 下线 5 失败
     * hotelId
     * endData //合同 有效期 /签约到期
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
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelList)
    Observable<RowsWrapper<HotelListInfo>> getHotelList(@Query("userId") Long userId,
                                                        @Query(value = "status") String status);


    /**
     * 给酒店添加投资人
     * <p>
     * 参数：{
     * "hotelId":long
     * "userId":long
     * "share":string
     * }
     */
    @Headers({"Authorization: 1"})
    @POST(Api.addInvestor)
    Observable<RowsWrapper<String>> addInvestor(@Body InvestorBean investorBean);


    /**
     * 合伙人 获取自己 旗下某个房间收据账单
     * 参数：{ userId
     * month
     * day
     * year
     * }
     * 返回：{
     * freeRoom":int(空房),
     * temporary":int(临时),
     * reserve":int(预约),
     * check":int(入住),
     * refund":int(退款),
     * repair":int(维修),
     * self":int(自用)
     * }
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelBillList)
    Observable<RowsWrapper<HotelBillListInfo>> getHotelBillList(@Query("partnerId") Long partnerId,
                                                                @Query(value = "day") String day,
                                                                @Query("month") String month,
                                                                @Query("year") String year);


    /**
     * 获取合伙人 所有酒店的 盈利数据
     * 参数：{"userId": long}
     * <p>
     * 返回：{"[
     * "beginDate":string,  //开始时间
     * "endDate":string,    //结束时间
     * "allProfit":int       //总利润
     * ]"
     * }
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelProfit)
    Observable<RowsWrapperList<HotelProfitBean>> getHotelProfit(@Query("beginDate") String beginDate,
                                                                @Query("endDate") String endDate,
                                                                @Query("userId") Long userId);

    /**
     * 查询某个合伙人 旗下 所有房间 近半年 的营收情况按月显示
     * 返回[{
     * "date":string,
     * "profit":int
     * }]
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getRoomsMonthProfit)
    Observable<RowsWrapperList<RoomBean>> getRoomsMonthProfit(@Query("date") String date,
                                                              @Query("hotelId") Long hotelId);

    /**
     * 查询近半年的营收情况  按月显示
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getSixMonthBill)
    Observable<RowsWrapperList<PartnerProfitMonthBean>> getSixMonthBill(@Query("hotelId") Long hotelId,
                                                                        @Query(value = "roomId") Long roomId,
                                                                        @Query(value = "userId") Long userId);

    /**
     * 查询某个房间的 所有账单 按月查看
     * <p>
     * 参数:{
     * date : yyyy-mm（必填）
     * roomId 房间ID
     * }
     * <p>
     * 返回：{
     * "beginDate":string,
     * "endDate":string,
     * "allProfit":int
     * }
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getRoomBillProfitMonth)
    Observable<RowsWrapperList<RoomBean>> getRoomBillProfitMonth(@Query("date") String date,
                                                                 @Query(value = "roomId") Long roomId);

    /**
     * hotel/investor/partnerGetInvestorList
     * 查询合伙人 旗下 某家酒店 的投资人列表
     * 返回 [{
     * "realName":string
     * "headSculpture":string
     * "shairRate":string
     * }]
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getInvestorList)
    Observable<RowsWrapperList<UserInfo>> getInvestorList(@Query(value = "userId") Long userId);

    /**
     * 查询今年每个月的盈利营收数据
     * <p>
     * 参数：{ userId
     * year }
     * 返回 [{
     * "date":string,
     * "profit":int
     * }]
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelEveryMonthBill)
    Observable<RowsWrapperList<PartnerProfitMonthBean>> getHotelBillEveryMonth(@Query(value = "userId") Long userId,
                                                                      @Query("year") String year);
    /**
     * 查询某个合伙人旗下所有酒店 近七天的营收情况 （按天显示）
     * <p>
     * 参数：{ "userId":long}
     * 返回 [{
     * "date":string,
     * "profit":int
     * }]
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getSevenDayProfit)
    Observable<RowsWrapperList<PartnerProfitMonthBean>> getSevenDayProfit(@Query(value = "userId") Long userId);

    /**
     * 新增酒店
     */
    @Headers({"Authorization: 1"})
    @POST(Api.addHotel)
    Observable<RowsWrapper<String>> addHotel(@Body HotelListInfo.HotelBean bean);

    /**
     * 查询酒店房间列表
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelRooms)
    Observable<RowsWrapper<HotelRoomsBean>> getHotelRooms(@Query("hotelId") Long hotelId);

    /**
     * 查询酒店房间详情
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelRoomDetail + "/{roomId}")
    Observable<RowsWrapper<RoomBean>> getHotelRoomDetail(@Path("roomId") Long roomId);

    /**
     * 删除酒店
     */
    @Headers({"Authorization: 1"})
    @DELETE("business/hotel/{hotelId}")
    Observable<RowsWrapper<String>> deleteHotel(@Path("hotelId") Long hotelId);

    /**
     * 删除酒店房间
     */
    @Headers({"Authorization: 1"})
    @DELETE(Api.deleteHotelRoom + "/{roomId}")
    Observable<RowsWrapper<String>> deleteHotelRoom(@Path("roomId") Long roomId);

    /**
     * 添加房间
     */
    @Headers({"Authorization: 1"})
    @POST(Api.addHotelRoom)
    Observable<RowsWrapper<String>> addHotelRoom(@Body RoomBean bean);

    /**
     * 提交反馈建议
     */
    @Headers({"Authorization: 1"})
    @FormUrlEncoded
    @POST(Api.feedback)
    Observable<RowsWrapper<String>> feedback(@Field("content") String content,
                                             @Field("feedbackImg") String feedbackImg,
                                             @Field("contactType") String contactType,
                                             @Field("userId") Long userId,
                                             @Field("type") String type);

    /**
     * 查询消息列表
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getMessageList)
    Observable<RowsWrapperList<MessageList.MessageBean>> getMessageList(@Query("userId") Long userId);

    /**
     * 查询某家酒店的总共收益
     */
    @Headers({"Authorization: 1"})
    @GET(Api.getHotelTotalProfit)
    Observable<RowsWrapper<HotelProfitBean>> getHotelTotalProfit(@Query("hotelId") Long hotelId);
}
