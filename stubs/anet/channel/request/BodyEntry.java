// Stand-in for the Alibaba ACCS request body (anet.channel.request), used only as a type by the decompiled ACCS copies in the app.
package anet.channel.request;

public interface BodyEntry {
}
