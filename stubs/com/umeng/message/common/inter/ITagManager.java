// Stand-in for the Umeng SDK (no Umeng service is reachable here): the result of a tag call.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String msg;
        public String jsonString;

        public Result(String msg) {
            this.msg = msg;
        }
    }
}
