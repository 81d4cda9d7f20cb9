package com.belrevel.surelive;

/**
 * Takes in raw captured audio.
 */
public interface Encoder {

    /**
     * 采集音频数据进行编码
     *
     * @param data 采集到的音频数据
     * @return 编码后的数据大小
     */
    public int encode(byte[] data);

    /**
     * 查看编码器已启动，能否编码
     *
     * @return 编码器是否准备就绪
     */
    public boolean isReady();
}
