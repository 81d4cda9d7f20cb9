/*
 * Exposes a ByteString's backing byte array directly, with no copy.
 */
package okio;

public class ByteStringExt extends ByteString {
    public ByteStringExt(byte[] data) {
        super(data);
    }

    //与ByteString.data一一对应，不要对它做任何修改
    public static byte[] getOnlyReadBytes(ByteString attachment) {
        // A null attachment throws NullPointerException here.
        return attachment.data;
    }
}
