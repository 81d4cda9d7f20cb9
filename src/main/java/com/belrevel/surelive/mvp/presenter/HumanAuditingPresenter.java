/*
 * Submits a real-name identity check made of an ID number, a real name and front and back ID-card
 * photos. submitIdentity builds the request in a background map step. It compresses both photos,
 * reads each compressed file into a byte array, encodes both with UserLocation.encodeBytes and
 * puts everything into an IdCardMessage builder. The observer then logs the image fields and calls
 * submitCertification, which sends the builder through a CertificationModel and shows a success
 * dialog. The base presenter receives only the view; the certification model is held in its own
 * field.
 */
package com.belrevel.surelive.mvp.presenter;

import com.belrevel.common.http.JsonResultModel;
import com.belrevel.common.mvp.BasePresenter;
import com.belrevel.surelive.AuthStatusEntities;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.IdCardProto;
import com.belrevel.surelive.ImageCompressor;
import com.belrevel.surelive.Logger;
import com.belrevel.surelive.ResetContracts;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.UserLocation;
import com.belrevel.surelive.mvp.model.CertificationModel;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class HumanAuditingPresenter extends BasePresenter<ResetContracts.ResetModel, ResetContracts.ResetView> {

    /**
     * Created in the constructor and used only by submitCertification.
     */
    private CertificationModel certificationModel;

    public HumanAuditingPresenter(ResetContracts.ResetView view) {
        super(view);
        certificationModel = new CertificationModel();
    }

    /**
     * 保存身份
     *
     * @param idCard        身份证号码
     * @param realName      真实姓名
     * @param frontImgPath  正面图片
     * @param backImgPath   背面图片
     */
    public void submitIdentity(final String idCard, final String realName,
                               final String frontImgPath, final String backImgPath) {
        view.hideProgress();
        // The empty string only starts the chain; the map function ignores its argument and works
        // from the captured method parameters.
        subscribeIo("").map(new Function<String, IdCardProto.IdCardMessage.Builder>() {
            @Override
            public IdCardProto.IdCardMessage.Builder apply(String imgPath) throws Exception {
                IdCardProto.IdCardMessage.Builder request = IdCardProto.IdCardMessage.newBuilder();
                request.setIdCard(idCard);
                request.setRealName(realName);
                // Each photo is compressed first, and the compressed file paths, not the
                // originals, are the ones read below.
                String frontImgPath2 = ImageCompressor.compressImage(frontImgPath);
                String backImgPath2 = ImageCompressor.compressImage(backImgPath);
                InputStream in = null;
                byte[] data1 = null;
                // 读取图片字节数组
                try {
                    in = new FileInputStream(new File(frontImgPath2));
                    // The array is sized from available() and filled by one read call; an
                    // exception while opening or reading is only printed, and data1 keeps its
                    // prior content.
                    data1 = new byte[in.available()];
                    in.read(data1);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    in.close();
                }
                byte[] data2 = null;
                in = null;
                try {
                    in = new FileInputStream(new File(backImgPath2));
                    data2 = new byte[in.available()];
                    in.read(data2);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    in.close();
                }
                // Both encoded arrays are stored as the two image fields, and the builder itself,
                // not a built message, is passed on to the observer.
                request.setImageBytes1(UserLocation.encodeBytes(data1));
                request.setImageBytes2(UserLocation.encodeBytes(data2));
                return request;
            }
        }).compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((IdCardProto.IdCardMessage.Builder) obj);
                    }

                    public void handleResult(IdCardProto.IdCardMessage.Builder request) {
                        Logger.e("身份证正面：" + request.getImageBytes1().toString());
                        Logger.e("身份证背面：" + request.getImageBytes2().toString());
                        // The certification request starts only after both images have been read
                        // and encoded.
                        submitCertification(request);
                    }
                });
    }

    private void submitCertification(IdCardProto.IdCardMessage.Builder request) {
        view.hideProgress();
        // The builder is passed directly to fetchItemInfo; on success the AuthStatusEntity data is
        // not read, and only showSuccessDialog is called.
        certificationModel.fetchItemInfo(request)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onResult(Object obj) {
                        handleResult((JsonResultModel<AuthStatusEntities.AuthStatusEntity>) obj);
                    }

                    public void handleResult(JsonResultModel<AuthStatusEntities.AuthStatusEntity> model) {
                        view.showSuccessDialog();
                    }
                });
    }

}
