/*
 * Parcelable creator that rebuilds a UserInfoBean from a Parcel and makes UserInfoBean arrays of
 * the requested size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

public final class UserInfoBeanCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserInfoBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserInfoBean[size];
    }
}
