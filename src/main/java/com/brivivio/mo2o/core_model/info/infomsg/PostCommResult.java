/*
 * Response wrapper holding a PostCommEntity payload with no setter.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

public class PostCommResult extends ResultEntity {

    PostCommEntity data;

    public PostCommEntity getData() {
        return data;
    }


}
