/*
 * Saves an int array as one record in a named MIDP record store and reads it back, narrowing each
 * int to a single byte on the way in and sign-extending it on the way out. saveData creates the
 * store if needed, adds the record when the store is empty and otherwise overwrites record id 1;
 * loadData opens only an existing store, reads record 1 into a buffer of the caller's length,
 * leaving 0 in any entries the record does not fill, and returns null if opening or reading fails.
 * Both methods share the store field and close what they opened.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveStore {
    private RecordStore store; 

    //内部存储
    public boolean saveData(String gameName, int[] intdata) {
        try {
            store = RecordStore.openRecordStore(gameName, true);
        } catch (RecordStoreException e) {
            store = null;
        }

        // 如果已经存在记录库，保存记录
        if (store == null) {
            return false;
        }

        byte[] bytes = new byte[intdata.length];//把整形数组变成字节数据
        for (int i = 0; i < intdata.length; i++) {
            // Only the low 8 bits survive, so 200 is stored as -56 and loads back as -56; values
            // must stay within -128 to 127.
            bytes[i] = (byte) intdata[i];//每个字节存储一个数字
        }

        //开始写入到记录库
        try {
            if (1 > store.getNumRecords()) {//如果存档数少于1
                store.addRecord(bytes, 0, bytes.length);//把bytes添加到存档 下标1
            } else {
                store.setRecord(1, bytes, 0, bytes.length);//修改现有的记录
            }
        } catch (RecordStoreException e) {
        }

        try {
            if (store != null) {
                store.closeRecordStore(); //关闭记录库
            }
        } catch (RecordStoreException e) {
        }
        return true;
    }

    //内部读取
    public int[] loadData(String gameName, int datalength) {//gameName指定存档名称datalength指定字节数组length
        boolean loaded = false;
        try {
            store = RecordStore.openRecordStore(gameName, false);
        } catch (RecordStoreException e) {//捕获RecordStore异常类
            store = null;
        }

        //如果记录库不存在，返回空值null
        if (store == null) {
            return null;
        }

        byte[] bytes = new byte[datalength];
        int[] intdata = null;
        try {
            store.getRecord(1, bytes, 0);
            intdata = new int[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                intdata[i] = bytes[i];
            }
            loaded = true;
        } catch (RecordStoreException e) {
        }

        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        if (loaded) {
            return intdata;
        } else {
            return null;
        }
    }

    void deleteStore(String storeName) {
        try {
            RecordStore.deleteRecordStore(storeName);
        } catch (Exception e) {
        }
    }
}
