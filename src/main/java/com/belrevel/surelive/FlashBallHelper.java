/*
 * Plays a "ball" flash animation inside a RelativeLayout. showBall either builds a new centred
 * 70dp RCTFlashTextureView or restarts a given one from frame 25. replayBall swaps in result
 * textures, restarts playback and schedules the view's removal after 3 seconds; removeBall does
 * the teardown. showBall does not return the view it creates. It tags the view with
 * R.id.rct_flash_texture, so later calls must fetch that view from the layout. The static
 * isAnimating flag stays true from a replayBall call until its delayed removal runs.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.widget.RelativeLayout;

import com.zenravo.view.FlashDataParser;
import com.shenqi.app.client.flash.component.RCTFlashTextureView;

import java.util.ArrayList;
import java.util.List;

public class FlashBallHelper {
    /**
     * This flag is static, so all instances share it. Only replayBall sets it to true, and only
     * its delayed runnable sets it back to false.
     */
    public static boolean isAnimating = false;
    private Context context;

    public FlashBallHelper(Context context){
        this.context = context;
    }

    /**
     * 没有已有的flash视图时新建并加入outSideView，否则从第25帧重新播放
     */
    public void showBall(RelativeLayout outSideView,RCTFlashTextureView flashTextureView,
        List<Integer> ballIndexList,boolean isNew,boolean isShowResult){


        // A null view means there is nothing to reuse, so a new one is built and added to
        // outSideView.
        if (flashTextureView == null) {
            ArrayList<String> flashNameArrayList = new ArrayList<>();
            flashNameArrayList.add("ball");

            RCTFlashTextureView rctFlashTextureView = new RCTFlashTextureView(context);
            rctFlashTextureView.setId(R.id.rct_flash_texture);
            // The view is 70dp square, converted to pixels with DensityUtils, and centred in its
            // parent.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(70.0f),
                DensityUtils.dp2px(70.0f));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rctFlashTextureView.setLayoutParams(lp);
            outSideView.addView(rctFlashTextureView);

            rctFlashTextureView.setFlashZipUrl(ImageUrls.getPublicFlashUrl("ball.zip", 3));
            rctFlashTextureView.setAnimName(flashNameArrayList);
            rctFlashTextureView.setFlashName(flashNameArrayList);
            // A new ball plays from frame 0; any other ball starts at frame 25, the same point the
            // reuse branch and replayBall use.
            if(isNew){
                rctFlashTextureView.setFromIndex(0);
            }else{
                rctFlashTextureView.setFromIndex(25);
            }
            rctFlashTextureView.setToIndex(-1);
            // 需要显示结果时替换贴图
            if (isShowResult) {
            List<FlashDataParser.RelpaceTextureVo> relpaceTextureVos = buildReplaceTextures("ball",ballIndexList);
                rctFlashTextureView.replaceFrameTexture(relpaceTextureVos);
            }

            // Each branch calls reactPropSetup last, after the frame range and textures are set.
            rctFlashTextureView.reactPropSetup();
        } else {
            flashTextureView.setFromIndex(25);
            flashTextureView.setToIndex(-1);
            flashTextureView.reactPropSetup();
        }
    }

    /**
     * 替换贴图后重新播放，3秒后移除
     * @param outSideView
     * @param rctFlashTextureView
     * @param ballIndexList
     */
    public void replayBall(RelativeLayout outSideView,RCTFlashTextureView rctFlashTextureView,
        List<Integer> ballIndexList) {
        // With a null view nothing happens: isAnimating is left as it was and no removal is
        // scheduled.
        if(rctFlashTextureView!=null){
        List<FlashDataParser.RelpaceTextureVo> relpaceTextureVos = buildReplaceTextures("ball",ballIndexList);
        rctFlashTextureView.replaceFrameTexture(relpaceTextureVos);
        isAnimating = true;
            // The runnable is posted on the view, so it runs on that view's thread after 3000 ms.
            // Each call schedules its own removal, and whichever fires first sets isAnimating back
            // to false.
            rctFlashTextureView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimating = false;
                    removeBall(outSideView,rctFlashTextureView);
                }
            },3000L);
        rctFlashTextureView.setFromIndex(25);
        rctFlashTextureView.setToIndex(-1);
        rctFlashTextureView.reactPropSetup();
    }

    }

    public void removeBall(RelativeLayout outSideView,RCTFlashTextureView flashTextureView) {
        // Both arguments must be non-null. The view gets onHostDestroy before it is detached from
        // the layout.
        if(outSideView!=null&&flashTextureView!=null){
            flashTextureView.onHostDestroy();
            outSideView.removeView(flashTextureView);
    }
    }

    private List<FlashDataParser.RelpaceTextureVo> buildReplaceTextures(String copySetName,List<Integer> ballIndexList){
        List<FlashDataParser.RelpaceTextureVo> relpaceTextureVos = new ArrayList<>();
        // Example: [0, 7, null] gives two entries. Index 0 maps "result1.png" to "result1.png",
        // index 1 maps "result2.png" to "7.png", and the null at index 2 is skipped. Texture names
        // come from list positions, so a skipped null leaves a gap but does not shift later names.
        for(int index=0;index<ballIndexList.size();index++){
            Integer refBallIndex =ballIndexList.get(index);
        if(refBallIndex!=null){
            // 为0时使用原有的result贴图名
                String copyName = "result" + (index+1) + ".png";

                // Unboxing is safe here only because the null check above has already passed.
                int ballIndex = refBallIndex;
        String refName = "";
        if(refBallIndex==0){
            refName = "result" + (index+1) + ".png";
        }else{
            refName = ballIndex+".png";
        }
                relpaceTextureVos.add(new FlashDataParser.RelpaceTextureVo(copySetName, 0, -1, copyName, refName));
            }
        }
        return relpaceTextureVos;
    }

}
