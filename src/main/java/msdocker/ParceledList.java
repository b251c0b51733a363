package msdocker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of parcelables handed over by the plugin manager.
 */
public class ParceledList implements Parcelable {
    private final List list;

    public ParceledList(List list) {
        this.list = list;
    }

    public List getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(list);
    }

    public static final Creator<ParceledList> CREATOR = new Creator<ParceledList>() {
        @Override
        public ParceledList createFromParcel(Parcel in) {
            ArrayList list = new ArrayList();
            in.readList(list, ParceledList.class.getClassLoader());
            return new ParceledList(list);
        }

        @Override
        public ParceledList[] newArray(int size) {
            return new ParceledList[size];
        }
    };
}
