/*
 * Implements the persistent storage service on files: each docker index has a file holding one
 * StorageRecord, made of a byte array and a flag, marshalled through a Parcel. Every accessor
 * reads the whole record, and each mutator changes one field and writes the whole record back, so
 * the other field is kept. The constructor registers the instance in BinderRegistry under
 * "persistent".
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import msdocker.StorageRecord;

public class FilePersistentStorage extends DockerPersistentStorageStub {
    private final String tag = FilePersistentStorage.class.getSimpleName();

    private Context context;

    public FilePersistentStorage(BinderRegistry registry, Context context) {
        this.context = context;
        registry.addService("persistent", this);
    }

    private void writeRecord(StorageRecord record, int dockerIndex) {
        Parcel parcel = Parcel.obtain();
        FileOutputStream fos = null;
        try {
            // The marshalled bytes become the whole file, because FileOutputStream truncates any
            // earlier content.
            record.writeToParcel(parcel, 0);
            fos = new FileOutputStream(PluginDirHelper.getPluginFile(context, "persistent.ini", dockerIndex));
            fos.write(parcel.marshall());
            fos.close();
        } catch (Exception e) {
            Logger.e(tag, "writeFile error");
        } finally {
            // Recycling in finally returns the Parcel to the pool whether or not the write failed.
            parcel.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public int writeData(byte[] data, int dockerIndex) {
        StorageRecord record = readRecord(dockerIndex);
        record.data = data;
        writeRecord(record, dockerIndex);
        // Returns the input length, or 0 for null, without checking the write, since writeRecord
        // only logs its failures.
        return data != null ? data.length : 0;
    }

    @Override
    public byte[] readData(int dockerIndex) {
        StorageRecord record = readRecord(dockerIndex);
        return record.data;
    }

    @Override
    public void deleteData(int dockerIndex) {
        StorageRecord record = readRecord(dockerIndex);
        record.data = null;
        writeRecord(record, dockerIndex);
    }

    @Override
    public int getDataSize(int dockerIndex) {
        StorageRecord record = readRecord(dockerIndex);
        return record.data == null ? 0 : record.data.length;
    }

    @Override
    public long getQuota(int dockerIndex) {
        // A fixed 2 * 1024 * 1024 = 2,097,152 bytes for every index.
        return 2 * 1024 * 1024; //2M
    }

    @Override
    public void setFlag(boolean mayExist, int dockerIndex) {
        StorageRecord record = readRecord(dockerIndex);
        record.flag = mayExist;
        writeRecord(record, dockerIndex);
    }

    @Override
    public boolean getFlag(int dockerIndex) {
        StorageRecord record = readRecord(dockerIndex);
        return record.flag;
    }

    private StorageRecord readRecord(int dockerIndex) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            byte[] buffer = new byte[4096];
            fis = new FileInputStream(PluginDirHelper.getPluginFile(context, "persistent.ini", dockerIndex));
            int count;
            // Copies the whole file into memory in 4096-byte chunks; a missing file throws and
            // leaves the buffer empty.
            while ((count = fis.read(buffer)) > 0) {
                bos.write(buffer, 0, count);
            }
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        StorageRecord record;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] data = bos.toByteArray();
            // unmarshall leaves the position at the end of the data, so it must be reset to 0
            // before the record can be read.
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            record = StorageRecord.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        } catch (Exception e) {
            // Empty or corrupt data, including a missing file, falls back to a record with flag
            // false and null data, so the getters return false, null or 0.
            record = new StorageRecord(false, null);
            parcel.recycle();
        }
        return record;
    }
}
