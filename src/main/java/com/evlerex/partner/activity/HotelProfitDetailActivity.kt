/*
 * Shows one hotel's profit: its total, a grid of its rooms, a hotel-wide bar chart of six months'
 * partner profit, and per-room monthly and daily breakdowns. The activity only calls the presenter
 * and puts each result into views or adapter lists through the set* callbacks. onResume loads the
 * hotel-wide data and resets both charts. Tapping a room swaps in the second panel and loads that
 * room's detail, daily list and six-month chart. Tapping a bar reloads the matching month's list,
 * matched through the shared xAxisItem labels.
 */
package com.evlerex.partner.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.evlerex.partner.R
import com.evlerex.partner.adapter.RoomAdapter
import com.evlerex.partner.adapter.RoomDayProfitAdapter
import com.evlerex.partner.adapter.RoomProfitAdapter
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.HotelProfitBean
import com.evlerex.partner.bean.PartnerProfitMonthBean
import com.evlerex.partner.bean.RoomBean
import com.evlerex.partner.contract.HotelProfitDetail
import com.evlerex.partner.presenter.HotelProfitDetailPresenter
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.Utils

import java.util.Calendar

/**
 * The presenter answers each request through the HotelProfitDetailView callbacks below, and these
 * only copy results into views or the adapters' backing lists.
 */
class HotelProfitDetailActivity : BaseMvpActivity<HotelProfitDetailPresenter>(),
    HotelProfitDetail.HotelProfitDetailView {
    private var hotelName: String? = null
    private var hotelId: Long = 0
    /**
     * This is the same list object that mAdapter renders, so clear/addAll followed by
     * notifyDataSetChanged is how the room grid is updated.
     */
    private var data = arrayListOf<RoomBean>()
    private var mAdapter: RoomAdapter = RoomAdapter(R.layout.item_room_2, data)
    private var isClick = false
    /**
     * The Y position where the current touch on rl_data started; mCurPosY holds the latest move
     * position, and their difference decides which way the panel animates.
     */
    var mPosY: Float = 0f
    var mCurPosY: Float = 0f
    /**
     * Month labels shared by both charts: bar x value i maps to xAxisItem[i]. It is lateinit and
     * assigned at the end of initData, so initData must run before onResume or any chart callback
     * reads it.
     */
    private lateinit var xAxisItem: List<String>
    private var roomProfitData= arrayListOf<RoomBean>()
    private val roomProfitAdapter: RoomProfitAdapter = RoomProfitAdapter(roomProfitData)
    private var roomProfitDayData= arrayListOf<RoomBean>()
    private var roomProfitDayAdapter: RoomDayProfitAdapter = RoomDayProfitAdapter(roomProfitDayData)
    /**
     * Stays null until a room in the grid is tapped; the room-level requests use it with a
     * non-null assertion.
     */
    private var roomId: Long? = null
    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)

        StatusBarUtil.setStatusBarDarkTheme(this, false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The per-room monthly list (rv_data_list2) and the per-room daily list (rv_data_list3)
        // get their adapters here, while their data arrives later through setRoomsMonthProfit and
        // setRoomsMonthDayProfit.
        findViewById<RecyclerView>(R.id.rv_data_list2).adapter = roomProfitAdapter
        findViewById<RecyclerView>(R.id.rv_data_list2).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_data_list3).adapter = roomProfitDayAdapter
        findViewById<RecyclerView>(R.id.rv_data_list3).layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        val font = ResourcesCompat.getFont(this, R.font.din_medium)

        findViewById<TextView>(R.id.tv_balance).typeface = font
        hotelName = intent.getStringExtra("hotelName")
        // A missing extra leaves hotelId at 0, which getRooms and getTotalProfit treat as "no
        // hotel" and skip their requests.
        hotelId = intent.getLongExtra("hotelId",0)
         findViewById<TextView>(R.id.iv_title).text=hotelName

        findViewById<RecyclerView>(R.id.rv_data_list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data_list).layoutManager = GridLayoutManager(this, 5)
        // Tapping a room marks it in the adapter, hides roomIncome1 and shows roomIncome2, then
        // loads that room's detail, its daily list for the last label in xAxisItem, and its
        // six-month chart.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.let {
                it.isClick = true
                it.position = position
                it.notifyDataSetChanged()
            }

            findViewById<View>(R.id.roomIncome1).visibility = View.GONE
            findViewById<View>(R.id.roomIncome2).visibility = View.VISIBLE
            roomId = data[position].roomId
            // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1; the daily adapter gets a
            // 1-based month to match labels parsed in the barChart2 listener.
            roomProfitDayAdapter.month = Calendar.getInstance().get(Calendar.MONTH) + 1
            getRoomDetail(roomId!!)
            getRoomBillProfitMonth(xAxisItem[xAxisItem.size - 1], roomId!!)
            presenter!!.getSixMonthBill(hotelId, roomId, PreferenceUtils.getLong("userId"))

        }

        // A vertical swipe of more than 25 px resizes rl_data: dragging down (e.g. from y=100 to
        // y=130, difference 30) shrinks it to 112dp, and dragging up grows it to 840dp. Both
        // animations run over 300 ms from the current measured height. Returning true consumes the
        // whole gesture.
        findViewById<LinearLayout>(R.id.rl_data).setOnTouchListener { v, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    mPosY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    mCurPosY = event.y
                    // mPosY is only set on ACTION_DOWN, so every later move past the threshold
                    // starts another animator from the height reached so far.
                    if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY)) > 25) {
                        val anim = ValueAnimator.ofInt(
                            findViewById<LinearLayout>(R.id.rl_data).measuredHeight,
                            Utils.dp2px(this, 112f)
                        )
                        anim.addUpdateListener {
                            val mValue = it.animatedValue as Int
                            val layoutParams =
                                findViewById<LinearLayout>(R.id.rl_data).layoutParams
                            layoutParams.height = mValue
                            findViewById<LinearLayout>(R.id.rl_data).layoutParams =
                                layoutParams
                        }
                        anim.duration = 300
                        anim.start()
                    } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY)) > 25) {
                        val anim = ValueAnimator.ofInt(
                            findViewById<LinearLayout>(R.id.rl_data).measuredHeight,
                            Utils.dp2px(this, 840f)
                        )
                        anim.addUpdateListener {
                            val mValue = it.animatedValue as Int
                            val layoutParams =
                                findViewById<LinearLayout>(R.id.rl_data).layoutParams
                            layoutParams.height = mValue
                            findViewById<LinearLayout>(R.id.rl_data).layoutParams =
                                layoutParams
                        }
                        anim.duration = 300
                        anim.start()
                    }
                }
            }
            true
        }
        // x of the chosen bar is its index into xAxisItem, so tapping bar 3 reloads the per-room
        // monthly list for xAxisItem[3].
        findViewById<BarChart>(R.id.barChart).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val index = e!!.x.toInt()
                getRoomsMonthProfit(xAxisItem[index])
            }

            override fun onNothingSelected() {

            }

        })
        findViewById<BarChart>(R.id.barChart2).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val index = e!!.x.toInt()
                // The month is the text after the first dash of the label, parsed as Int; a label
                // ending in "-7" sets month 7. A label with no dash would parse the whole string.
                roomProfitDayAdapter.month =
                    xAxisItem[index].substring(
                        xAxisItem[index].indexOf("-") + 1
                    ).toInt()
                getRoomBillProfitMonth(xAxisItem[index], roomId!!)
            }

            override fun onNothingSelected() {

            }

        })
        xAxisItem = Utils.getMonthsBetween(5)
    }

    /**
     * On each resume, onResume reloads rooms, the total, the monthly room list for the last label
     * in xAxisItem, and the hotel-wide six-month chart. The room id passed is null, so these
     * requests are not tied to any room. Both charts are reconfigured before data arrives.
     */
    override fun onResume() {
        super.onResume()
        getRooms()
        getTotalProfit()
        getRoomsMonthProfit(xAxisItem[xAxisItem.size - 1])
        initBarChart(
            findViewById(R.id.barChart),
            Color.parseColor("#D7D5EE"),
            Color.parseColor("#4B41B6")
        )
        initBarChart(
            findViewById(R.id.barChart2),
            Color.parseColor("#D7D5EE"),
            Color.parseColor("#4B41B6")
        )
        presenter!!.getSixMonthBill(hotelId, null, PreferenceUtils.getLong("userId"))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_profit_detail
    }

    /*
         获取酒店的所有房间
          */
    private fun getRooms() {
        // Clears the grid's backing list before the request so stale rooms are not kept, and
        // setRooms refills it.
        if (hotelId != 0L) {
            data.clear()
            presenter!!.getRooms(hotelId)
        }
    }

    /*
         获取酒店收益总和
          */
    private fun getTotalProfit() {
        if (hotelId != 0L) {
            // Clears the grid again and notifies the adapter, so the grid stays empty until
            // setRooms delivers the new list.
            data.clear()
            mAdapter.notifyDataSetChanged()
            presenter!!.getHotelTotalProfit(hotelId)
        }
    }

    /*
     * 获得某月各房间收益
     */
    private fun getRoomsMonthProfit(currentDate: String) {
        presenter!!.getRoomsMonthProfit(currentDate, hotelId)
    }

    /*
         获得某房间某月收益
          */
    private fun getRoomBillProfitMonth(date: String, roomId: Long) {
        presenter!!.getRoomBillProfitMonth(date, roomId)
    }

    /*
     *房间详情
     */
    private fun getRoomDetail(roomId: Long) {
        presenter!!.getRoomDetail(roomId)
    }

    /**
     * Besides filling the grid, this sets the room-count text to 0 for an empty result and shows
     * the empty-state image.
     */
    override fun setRooms(data: List<RoomBean>) {
        // An empty result shows the empty-state image over the grid that onResume cleared.
        if (data.isNotEmpty()) {
            this.data.clear()
            findViewById<TextView>(R.id.tv_roomCount).text = "房间数：" + data.size + "间"
            this.data.addAll(data)

            mAdapter.notifyDataSetChanged()
            findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_roomCount).text = "房间数：0间"
            findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
        }
    }

    override fun setSixMonthProfit(data: List<PartnerProfitMonthBean>) {
        if (data.isNotEmpty()) {
            // Copies the data in reverse order: j is decremented before use, so for three entries
            // the indices read are 2, 1, 0 and bar 0 holds the last element received.
            var j = data.size
            val list = ArrayList<Float>()
            for (profit in data) {
                j--
                list.add(data[j].allPartnerProfit)
            }
            setData(
                findViewById(R.id.barChart),
                Color.parseColor("#D7D5EE"),
                Color.parseColor("#4B41B6"),
                list
            )
            // Highlights x = 5, the sixth bar, on data set 0. Passing false means onValueSelected
            // is not triggered, so no extra request follows.
            findViewById<BarChart>(R.id.barChart).highlightValue(5f, 0, false)
        }
    }

    /**
     * Same reversal and highlight as setSixMonthProfit, but it feeds barChart2, the chart for the
     * selected room.
     */
    override fun setRoomSixMonthProfit(data: List<PartnerProfitMonthBean>) {
        if (data.isNotEmpty()) {
            var j = data.size
            val list = ArrayList<Float>()
            for (profit in data) {
                j--
                list.add(data[j].allPartnerProfit)
            }
            setData(
                findViewById(R.id.barChart2),
                Color.parseColor("#D7D5EE"),
                Color.parseColor("#4B41B6"),
                list
            )
            findViewById<BarChart>(R.id.barChart2).highlightValue(5f, 0, false)
        }
    }

    override fun setHotelTotalProfit(data: HotelProfitBean) {
        findViewById<TextView>(R.id.tv_balance).text = "¥" + data.totalPartnerProfit
    }

    /**
     * Both branches clear the list first, so an empty result empties the monthly list instead of
     * leaving the previous month's rows.
     */
    override fun setRoomsMonthProfit(data: List<RoomBean>) {
        if (data.isNotEmpty()) {
            roomProfitData.clear()
            roomProfitData.addAll(data)
            roomProfitAdapter.notifyDataSetChanged()
        } else {
            roomProfitData.clear()
            roomProfitAdapter.notifyDataSetChanged()
        }
    }

    override fun setRoomsMonthDayProfit(data: List<RoomBean>) {
        if (data.isNotEmpty()) {
            Log.v("111", data.size.toString())
            roomProfitDayData.clear()
            roomProfitDayData.addAll(data)
            roomProfitDayAdapter.notifyDataSetChanged()
        } else {
            roomProfitDayData.clear()
            roomProfitDayAdapter.notifyDataSetChanged()
        }
    }

    override fun setRoomDetail(data: RoomBean) {
        findViewById<TextView>(R.id.tv_profit).text = "分成金额：¥" + data.partnerProfit
        findViewById<TextView>(R.id.tv_roomIncome).text = "房间总收益：¥" + data.totalPartnerProfit
// TextUtils.isEmpty is true for null or "", so an investor without a name falls back to showing
// investorId.
if(TextUtils.isEmpty(data.investorName)){
    findViewById<TextView>(R.id.tv_investor).text = "投资人：" + data.investorId
}else{
    findViewById<TextView>(R.id.tv_investor).text = "投资人：" + data.investorName
}

    }

    /**
     * Sets up the interaction and styling shared by both charts: touch is kept on so bars can be
     * tapped, while drag and scale are turned off. The barColor and highlightColor arguments are
     * not used here, and setData applies the colours.
     */
    private fun initBarChart(
        barChart: BarChart,
        @ColorInt barColor: Int,
        @ColorInt highlightColor: Int
    ) {
        val description = barChart.description
        description.isEnabled = false
        barChart.setExtraOffsets(20f, 20f, 20f, 20f)
        //是否开启触摸
        barChart.setTouchEnabled(true)
        barChart.setNoDataText("暂无数据")
        //设置是否可以拖动
        barChart.isDragEnabled = false
        //是否支持缩放
        barChart.setScaleEnabled(false)
        //是否支持同时在x轴和y轴上进行缩放
        barChart.setPinchZoom(true)
        setAxis(barChart)
        setLegend(barChart)
    }

    /*
   * 设置坐标轴样式
   */
    private fun setAxis(barChart: BarChart) {
        // The axis labels come from xAxisItem as it is at call time, so this depends on initData
        // having assigned it already.
        val xAxis = barChart.xAxis
        //设置x轴标签所在位置  底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //不绘制垂直网格线
        xAxis.setDrawGridLines(false)
        //设置标签的个数
        xAxis.setLabelCount(6)
        //设置标签文本大小
        xAxis.textSize = 12f
        //x坐标轴颜色
        xAxis.axisLineColor = Color.parseColor("#D7D5EE")
        //是否显示x轴标签
        xAxis.setDrawLabels(true)
        // 设置数值格式，如果不设置的话，默认是float类型，即1.0
        val labelName = xAxisItem
        // Maps an x value to its label by truncating to an index; 2.0 gives xAxisItem[2], and any
        // index at or past the end gives an empty label.
        xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index < labelName.size) {
                    labelName[index]
                } else ""
            }
        }
        //设置标签与轴线的距离
        xAxis.yOffset = 9f
        //设置标签文本颜色
        xAxis.textColor = Color.BLACK

        //右边 y轴
        val rightAxis = barChart.axisRight
        //设置是否显示
        rightAxis.isEnabled = false

        //左边 y轴
        val leftAxis = barChart.axisLeft
        //起始位置
        leftAxis.axisMinimum = 0f
        //是否显示y轴数值
        leftAxis.isEnabled = false

    }

    /*
     * 设置底部文字
     */
    private fun setLegend(barChart: BarChart) {
        val legend = barChart.legend
        legend.isEnabled = false
    }

    /*
     * 设置数据
     */
    private fun setData(
        barChart: BarChart,
        @ColorInt barColor: Int,
        @ColorInt highlightColor: Int,
        data: ArrayList<Float>
    ) {
        // Builds one data set whose entries sit at x = 0, 1, 2, … in list order. That is why chart
        // callbacks can use e.x directly as an index into xAxisItem.
        val lists: MutableList<IBarDataSet> = ArrayList()
        val entries = ArrayList<BarEntry>()
        var index = 0f
        for (value in data) {
            entries.add(BarEntry(index, value))
            index += 1f
        }
        val set = BarDataSet(entries, "")

        //设置数值的颜色
        set.valueTextColor = Color.parseColor("#141414")
        //设置数字的大小
        set.valueTextSize = 12f
        set.setDrawValues(true)

        //设置bar颜色
        set.color = barColor
        //设置点击后bar颜色
        set.highLightColor = highlightColor
        set.highLightAlpha = 255
        //数值前加上¥
        set.valueFormatter = object :
            ValueFormatter() {
            // Zero values get no label, and others get a ¥ prefix on Float's default text, so 12.5
            // becomes "¥12.5".
            override fun getFormattedValue(value: Float): String {
                val str = "¥$value"
                return if (value == 0f) {
                    ""
                } else
                    str
            }
        }
        lists.add(set)
        val barData = BarData(lists)
        // Bars are 1 x-unit apart, so a width of 0.4 leaves a gap of 0.6 between neighbouring
        // bars.
        barData.barWidth = 0.4f //设置自定义条形宽度
        barChart.data = barData
        barChart.animateY(800)
    }
}
