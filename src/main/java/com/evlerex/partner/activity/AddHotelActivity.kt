/*
 * Lets a partner create either a hotel or a room in an existing hotel, chosen by the "type" intent
 * extra. initData loads three address tables from asset JSON, builds a bottom-sheet picker that
 * filters those tables by parent code at each level, sets up the form for the chosen mode, and
 * asks the presenter for investors, which come back through setInvestorList into data. Image picks
 * and QR scans return through onActivityResult. Picked images are sent to presenter.fileUpload,
 * and upLoadSuccess stores the returned file names. The commit button copies the form fields and
 * those stored names into a HotelBean or RoomBean and passes it to the presenter.
 */
package com.evlerex.partner.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.AddressItem
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.bean.HotelListInfo
import com.evlerex.partner.bean.HotelListInfo.HotelBean
import com.evlerex.partner.bean.RoomBean
import com.evlerex.partner.bean.UserInfo
import com.evlerex.partner.constant.VariableName
import com.evlerex.partner.contract.SettingContract.SettingView
import com.evlerex.partner.presenter.SettingPresenter
import com.evlerex.partner.util.GlideEngine
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.ToastUtil
import com.evlerex.partner.view.addressDialog.AddressBottomSheetDialog
import com.evlerex.partner.view.addressDialog.AddressBottomSheetDialog.AddressSelectListener
import com.evlerex.partner.view.addressDialog.AddressBottomSheetDialog.TabSelectChangeListener
import com.evlerex.partner.view.popupWindow.InvestPopupWindow
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.android.synthetic.main.activity_add_hotel.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the SettingView for its SettingPresenter: it sends hotel, room, upload and investor
 * requests out through presenter and takes the replies in through the overridden view callbacks.
 */
class AddHotelActivity : BaseMvpActivity<SettingPresenter>(), SettingView {

    /**
     * Investors shown by the invest popup; the popup's click position indexes straight into this
     * list, and it stays empty until setInvestorList has run.
     */
    var data: ArrayList<UserInfo> = ArrayList()
    /**
     * 0 means hotel mode; any other value means room mode, which reads a "hotelBean" JSON extra.
     */
    private var type = 0
    private var hotelBean: HotelBean? = null
    private var mDialog: AddressBottomSheetDialog? = null
    /**
     * Provinces, cities and areas are filled once in initData and only read afterwards by
     * requestAddress.
     */
    private val provinces: MutableList<AddressItem> = ArrayList()
    private val cities: MutableList<AddressItem> = ArrayList()
    private val area: MutableList<AddressItem> = ArrayList()
    /**
     * Selected address names; they come from the dialog in hotel mode and from the parsed
     * hotelBean in room mode, and stay null until one of those sets them.
     */
    private var province: String? = null
    private var city: String? = null
    private var areas: String? = null

    /**
     * Stays null until a row in the investor popup is tapped, and is sent unchanged with the room.
     */
    var investorId: Long? = null

    /**
     * The address tables are loaded before initDialog, so requestAddress already has data when the
     * dialog first asks for a level.
     */
    override fun initData() {
        getProvincesJson()
        getCities()
        getAreas()
        initDialog()

        // A missing extra defaults to 0, which opens the screen in hotel mode.
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            // Hotel mode hides the room-only rows and the scan button.
            ll_2.visibility=View.GONE
            ll_3.visibility=View.GONE
            img_scan.visibility=View.GONE
            ll_4.visibility=View.GONE
            ll_5.visibility=View.GONE
            ll_6.visibility=View.GONE
        } else {
            // Room mode takes the hotel from the JSON extra and locks the name, images and
            // address, so the room is tied to that existing hotel.
            hotelBean = Gson().fromJson(intent.getStringExtra("hotelBean"), HotelBean::class.java)
            tv_title.text="添加房间"
            Log.v("addHotelActivity",hotelBean!!.hotelName)
            hotelName.setText(hotelBean!!.hotelName)
            hotelName.isEnabled = false
            img_logo.isEnabled = false
            ll_img.isEnabled = false
            et_address.isEnabled = false
            province = hotelBean!!.addressProvince
            city = hotelBean!!.addressCity
            areas = hotelBean!!.addressArea
            // Joined with spaces: province "A", city "B" and area "C" show as "A B C".
            et_address.text = "$province $city $areas"
            et_address_detail.setText(hotelBean!!.addressDetail)
            et_address_detail.isEnabled = false

        }

        initClick()

        // The list is requested on every start, and the reply is appended to data.
        presenter!!.getInvestorList(PreferenceUtils.getLong("userId"))

    }

    private fun initClick() {
        iv_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        invest.setOnClickListener(View.OnClickListener {
            // A new popup is built on each tap from whatever data holds at that moment.
            val mWindow = InvestPopupWindow(this@AddHotelActivity, data)
            mWindow.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder?>?, view: View?, position: Int) {
                    invest.text = data[position].realName
                    investorId = data[position].userId
                    mWindow.dismiss()
                }

            })
            mWindow.showAsDropDown(invest)
        })
        img_scan.setOnClickListener(View.OnClickListener {
            // Scans QR codes only, using camera 0 and the app's own capture screen; the result
            // comes back through the last branch of onActivityResult.
            val integrator = IntentIntegrator(this@AddHotelActivity)
            integrator.setOrientationLocked(false)
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            integrator.setCaptureActivity(ZxingScanActivity::class.java)
            integrator.setPrompt("请扫描二维码")
            integrator.setCameraId(0)
            integrator.setBeepEnabled(true)
            integrator.initiateScan()
        })
        //弹出地址列表
        et_address.setOnClickListener {
            mDialog!!.show()
        }
        //选择酒店logo
        img_logo.setOnClickListener {
            PictureSelector.create(this@AddHotelActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .selectionMode(
                    PictureConfig.SINGLE) // 多选 or 单选
                .previewImage(true) // 是否可预览图片
                .compress(true)
                .forResult(VariableName.REQUEST_CODE_ONE)
        }
        // Same single-image picker as the logo, but its request code sends the result to the cover
        // branch of onActivityResult.
        ll_img.setOnClickListener {
            PictureSelector.create(this@AddHotelActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .selectionMode(
                    PictureConfig.SINGLE) // 多选 or 单选
                .previewImage(true) // 是否可预览图片
                .compress(true)
                .forResult(VariableName.REQUEST_CODE_TWO)
        }
        btn_commit.setOnClickListener(View.OnClickListener {
            run {
                // Hotel mode checks only the name and room mode checks only the room number; other
                // fields are sent as entered, an empty or unreadable amount as 0.
                if (type == 0) {
                    if (TextUtils.isEmpty(hotelName.text)) {
                        ToastUtil.showMessage("酒店名称不能为空")
                        return@OnClickListener
                    }
                    val hotelBean = HotelBean()
                    hotelBean.hotelName = hotelName.text.toString()
                    // coverImg stays null until the IMG_2 upload reports success, so an early
                    // submit sends no image.
                    hotelBean.hotelImg = coverImg
                    hotelBean.hotelLogo = logoImg
                    hotelBean.addressProvince = province
                    hotelBean.addressCity = city
                    hotelBean.addressArea = areas
                    hotelBean.addressDetail = et_address_detail.text.toString()
                    // The hotel is saved under the user id stored in preferences, and status "1"
                    // is always sent.
                    hotelBean.userId = PreferenceUtils.getLong("userId")
                    hotelBean.status = "1"
                    Log.v("addHotelActivity", "添加酒店，hotelName = " + hotelBean.hotelName)
                    presenter!!.addHotel(hotelBean)
                } else {
                    if (TextUtils.isEmpty(roomNum.text)) {
                        ToastUtil.showMessage("房间号不能为空")
                        return@OnClickListener
                    }
                    val roomBean = RoomBean()
                    // The room is linked to the hotel parsed from the intent extra, so this branch
                    // depends on room mode having set hotelBean.
                    roomBean.hotelId = hotelBean!!.hotelId
                    roomBean.roomNumber = roomNum.text.toString()
                    // The mac value comes from the deviceId field, which is typed in by hand or
                    // filled by a QR scan.
                    roomBean.mac = findViewById<EditText>(R.id.deviceId).text.toString()
                    roomBean.partnerProfit=partner_money.text.toString().toFloatOrNull() ?: 0f
                    roomBean.investorId=investorId
                    roomBean.investorProfit=invest_money.text.toString().toFloatOrNull() ?: 0f
                    roomBean.userId=PreferenceUtils.getLong("userId")
                    roomBean.status="1"
                    roomBean.isDelete="0"

                    presenter!!.addHotelRoom(roomBean)
                }
            }
        })
    }

    /**
     * Picker results are matched by request code, and any other code is passed to the barcode
     * parser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.v("addHotelActivity", "resultCode=$resultCode requestCode=$requestCode")
        // REQUEST_CODE_ONE is the logo picker and REQUEST_CODE_TWO the cover picker; their uploads
        // are tagged IMG_1 and IMG_2 for upLoadSuccess.
        if (requestCode==VariableName.REQUEST_CODE_ONE){
            // The branch continues only when exactly one non-null item comes back, so a cancelled
            // pick leaves the preview and the stored name as they were.
            val selectList :List<LocalMedia?>? = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size == 1 && selectList[0] != null) {
                val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(30))
                iv_logo.visibility = View.GONE
                // compressPath is used because the picker was opened with compress(true); parsing
                // it as a Uri and taking path drops any scheme before Glide loads it.
                Glide.with(this).load(Uri.parse(selectList[0]!!.compressPath).path).apply(requestOptions).into(iv_1)
                tv_1.visibility= View.GONE
                iv_1_tip.visibility = View.VISIBLE
                // The upload result arrives later in upLoadSuccess, tagged IMG_1.
                presenter!!.fileUpload(selectList[0]!!.compressPath, VariableName.IMG_1)
            }
        }else if (requestCode==VariableName.REQUEST_CODE_TWO){
            val selectList :List<LocalMedia?>? = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size == 1 && selectList[0] != null) {
                val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(30))
                iv_img.visibility = View.GONE
                Glide.with(this).load(Uri.parse(selectList[0]!!.compressPath).path).apply(requestOptions).into(iv_2)
                tv_2.visibility= View.GONE
                iv_2_tip.visibility = View.VISIBLE
                presenter!!.fileUpload(selectList[0]!!.compressPath, VariableName.IMG_2)
            }
        } else {
            // parseActivityResult returns null for a request code that is not the scanner's, so
            // unrelated results are ignored here.
            val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (scanResult != null) {
                // A scan that ends without reading a code gives null contents and shows a toast
                // instead of filling the field.
                if (scanResult.contents == null) {
                    ToastUtil.showMessage("未识别的二维码")
                } else {
                    findViewById<EditText>(R.id.deviceId).setText(scanResult.contents)
                }
            }
        }
        // The superclass runs last, after this screen has handled the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initDialog() {
        mDialog = AddressBottomSheetDialog(this)
        // Three levels, 0 to 2: province, city and area, which matches the indices read in
        // onSelectEnd.
        mDialog!!.setMaxLevel(3)
        mDialog!!.setTabDefaultText("请选择")
        mDialog!!.setTabSelectChangeListener(object : TabSelectChangeListener {
            // Each time the tab changes, the list is rebuilt by filtering the in-memory tables, so
            // no network call is made.
            override fun onSelectChange(level: Int, parentId: Int) {
                mDialog!!.setCurrentAddressList(requestAddress(level, parentId), level)
            }
        })
        mDialog!!.setAddressSelectListener(object : AddressSelectListener {
            override fun onSelectEnd(areas: Array<String>?) {
                // The array is read as province, city and area at indices 0 to 2. The field areas
                // is set through this@AddHotelActivity because the parameter has the same name.
                province = areas!![0]
                city = areas[1]
                this@AddHotelActivity.areas = areas[2]
                et_address.text = "$province $city ${this@AddHotelActivity.areas}"
            }

            override fun onSelect(address: String?) {}
        })
    }

    /**
     * Level 0 returns every province, level 1 returns cities whose parentId equals the given code,
     * level 2 does the same for areas, and any other level returns an empty list. For example,
     * parentId 11 returns only cities whose provinceCode parsed to 11.
     */
    private fun requestAddress(level: Int, parentId: Int): List<AddressItem> {
        val tempList: MutableList<AddressItem> = ArrayList()
        when (level) {
            0 -> {
                tempList.addAll(provinces)
            }
            1 -> for (item in cities) {
                if (item.parentId == parentId) {
                    tempList.add(item)
                }
            }
            2 -> for (item in area) {
                if (item.parentId == parentId) {
                    tempList.add(item)
                }
            }
        }
        return tempList
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separator, which is enough for JSON. If
     * reading fails it returns an empty string; JSONArray rejects that, and the caller's catch
     * leaves the table empty.
     */
    private fun getJson(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = assets
            val reader = InputStreamReader(
                    assetManager.open(fileName), "UTF-8")
            val bf = BufferedReader(reader)
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bf.close()
            reader.close()
            return stringBuilder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    private fun getProvincesJson() {
        try {
            val jsonArray = JSONArray(getJson("province.json"))
            var jsonObject: JSONObject
            var name: String
            var code: String
            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                jsonObject = jsonArray.getJSONObject(i)
                code = jsonObject.getString("code")
                name = jsonObject.getString("name")
                // Provinces get parentId 0 as the root. Codes must be numeric strings because they
                // are converted with toInt.
                provinces.add(AddressItem(name, false, code.toInt(), 0))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getCities() {
        try {
            val jsonArray = JSONArray(getJson("cities.json"))
            var jsonObject: JSONObject
            var name: String
            var code: String
            var parentCode: String
            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                jsonObject = jsonArray.getJSONObject(i)
                code = jsonObject.getString("code")
                name = jsonObject.getString("name")
                // A city's parent is its provinceCode, and that must match a province's code for
                // requestAddress level 1 to find it.
                parentCode = jsonObject.getString("provinceCode")
                cities.add(AddressItem(name, false, code.toInt(), parentCode.toInt()))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getAreas() {
        try {
            val jsonArray = JSONArray(getJson("areas.json"))
            var jsonObject: JSONObject
            var code: String
            var name: String
            var parentCode: String
            var i = 0
            val length = jsonArray.length()
            while (i < length) {
                jsonObject = jsonArray.getJSONObject(i)
                code = jsonObject.getString("code")
                name = jsonObject.getString("name")
                // An area's parent is its cityCode, which is matched against city codes at level
                // 2.
                parentCode = jsonObject.getString("cityCode")
                area.add(AddressItem(name, false, code.toInt(), parentCode.toInt()))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
    }

    /**
     * Replies are appended without clearing, so the popup lists everything received so far.
     */
    override fun setInvestorList(data: MutableList<UserInfo>) {
        if (data.isNotEmpty()) {
            for (userInfo:UserInfo in data) {
                this.data.add(userInfo)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_hotel
    }

    /**
     * Both stay null until upLoadSuccess stores the file name for their tag, and are read only
     * when a hotel is submitted.
     */
    private var logoImg: String? = null
    private var coverImg: String? = null
    override fun setHotelList(data: HotelListInfo) {
        TODO("Not yet implemented")
    }

    /**
     * Upload tag IMG_1 (logo picker) fills logoImg and every other tag fills coverImg; both keep
     * the returned file name, not the url.
     */
    override fun upLoadSuccess(data: FileUploadBean, type: Int) {
        val url:String = data.getData().getFileName()
        Log.d("addHotelActivity","UpLoad Success,fileName = "+url+" fileUrl = "+data.data.url)
        if (VariableName.IMG_1 == type) {
            logoImg = data.getData().getFileName()
        } else {
            coverImg = data.getData().getFileName()
        }
    }
}
