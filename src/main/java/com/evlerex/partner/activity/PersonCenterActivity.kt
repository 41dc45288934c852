/*
 * Personal-center screen that shows the cached avatar and nickname, opens the message, bank-card,
 * password, feedback and about screens, and lets the user replace the avatar. Tapping the head
 * opens a one-image, compressing gallery picker under REQUEST_CODE_ONE. onActivityResult then
 * previews the compressed file at once and hands its path to the presenter for upload. The
 * presenter reports back through uploadSuccess. Logging out passes MainActivity to
 * ActivityManager, starts the login screen and closes this one.
 */
package com.evlerex.partner.activity

import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.evlerex.partner.R
import com.evlerex.partner.base.BaseMvpActivity
import com.evlerex.partner.bean.FileUploadBean
import com.evlerex.partner.constant.VariableName
import com.evlerex.partner.contract.PersonCenterContract
import com.evlerex.partner.http.api.Api
import com.evlerex.partner.presenter.PersonCenterPresenter
import com.evlerex.partner.util.ActivityManager
import com.evlerex.partner.util.GlideEngine
import com.evlerex.partner.util.PreferenceUtils
import com.evlerex.partner.util.StatusBarUtil
import com.evlerex.partner.util.ToastUtil
import kotlinx.android.synthetic.main.activity_person_center.*

class PersonCenterActivity : BaseMvpActivity<PersonCenterPresenter>(), PersonCenterContract.PersonView {

    override fun getLayoutId(): Int = R.layout.activity_person_center

    override fun initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        // The avatar URL is Api.IMGURL followed by the path stored under "headImg"; if loading
        // fails, head_null is shown instead.
        Glide.with(this).load(Api.IMGURL + PreferenceUtils.getString("headImg"))
            .error(R.mipmap.head_null).into(iv_head)
        tv_nickName.text = PreferenceUtils.getString("nickName")
    }

    override fun initData() {
        initClick()
    }

    private fun initClick() {
        iv_back.setOnClickListener { finish() }
        iv_message.setOnClickListener {
            val intent = Intent(this, MessageActivity::class.java)
            startActivity(intent)
        }
        // Minimum and maximum of 1 plus SINGLE mode mean the picker returns exactly one image,
        // which the size check in onActivityResult expects.
        iv_head.setOnClickListener { // 进入相册
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .forResult(VariableName.REQUEST_CODE_ONE)
        }
        rl_addBankCard.setOnClickListener {
            val intent = Intent(this, AddBankCardActivity::class.java)
            startActivity(intent)
        }
        rl_security_setting.setOnClickListener {
            val intent = Intent(this, UpdatePasswordActivity::class.java)
            startActivity(intent)
        }
        rl_feedback.setOnClickListener {
            val intent = Intent(this, FeedbackActivity::class.java)
            startActivity(intent)
        }
        rl_aboutUs.setOnClickListener {
            val intent = Intent(this, AboutUsActivity::class.java)
            startActivity(intent)
        }
        btn_exit.setOnClickListener {
            // This activity finishes itself after starting LoginActivity, so pressing back from
            // login does not return here.
            ActivityManager.getInstance().finishOtherActivity(MainActivity::class.java)
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) { // 结果回调
        // Only REQUEST_CODE_ONE is handled here; resultCode is not consulted, so the list checks
        // below decide whether anything is done.
        when (requestCode) {
            VariableName.REQUEST_CODE_ONE -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Requiring a non-null list with exactly one non-null entry skips the preview and
                // upload when no image came back.
                if (selectList != null && selectList.size == 1 && selectList[0] != null) {
                    // compressPath is present because the picker was opened with compress(true);
                    // the preview is set before the upload finishes.
                    Glide.with(this).load(Uri.parse(selectList[0].compressPath).path)
                        .into(iv_head)
                    presenter!!.updateHeadImg(selectList[0].compressPath)
                }
            }
        }
        // Calling super after the match lets other request codes still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Runs once the presenter confirms the avatar upload.
    override fun uploadSuccess() {
        ToastUtil.showMessage("操作成功")
    }

    override fun upLoadSuccess(data: FileUploadBean) {
        TODO("Not yet implemented")
    }
}
