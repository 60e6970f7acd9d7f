/*
 * Keeps the game's persistent data in one MIDP record store whose name comes from the game: record
 * 1 holds the best score, record 2 the nickname, and records 3 to 8 the paused game's x, y, score,
 * life, pause flag and fish type, each number stored as decimal text. init must run first so that
 * these eight records exist. Every other method opens the store, reads or writes fixed record IDs,
 * and closes it again in a finally block, logging any exception instead of throwing it.
 */
package solreLix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class RecordManager {

    private MIDlet game;
    private Display display;
    protected Command exitCommand;
    /**
     * Reassigned by every method on each open, so between calls it only refers to the last opened,
     * already closed store.
     */
    private RecordStore rStore; //RMS için yeraný oluþturuldu
    private String rStoreName;  //Access to rms storage name

    /**
     * Keeps the game and copies its store name once; the store itself is not opened until a method
     * needs it.
     */
    public RecordManager(FishingGame game) {
        this.game = game;
        this.rStoreName = game.rStoreName;
    }

    public void close() {
    }

    /**
     * Returns true when the store could be opened and closed without an exception, even if it held
     * an unexpected number of records; it returns false on any failure.
     */
    public boolean init() {
        byte[] buffer = null;
        byte[] nick = null;
        String empty = "";
        Integer zero = new Integer(0);
        boolean done = true;
        try {
            rStore = RecordStore.openRecordStore(rStoreName, true);//Öyle bir kayýt deposu aç ki istediðin ad olsun bu olursa yoksa hangisi varsa onu aç.
            // A new store gets record IDs 1 to 8 in the order they are added here, which is the
            // layout every other method addresses by fixed ID.
            if (rStore.getNumRecords() == 0) {
                buffer = String.valueOf(0).getBytes();
                nick = empty.getBytes();
                rStore.addRecord(buffer, 0, buffer.length);//depoya bastýðýmýz score 3. parametre byte[] nin boyu
                rStore.addRecord(nick, 0, nick.length);//2.parametre ise byte[] nin baþlangýç index i
                // x,y, score, life, pause, fishType   olarak pause edildiðinde lundaki deðerler rms den alýnýr oyun kaldýðý yerden devam eder.
                rStore.addRecord(zero.toString().getBytes(), 0, zero.toString().length());//x i rmsye yaz kaldiði yerden devam et oyun
                // Each pause record starts as the text "0", one character and one byte long, so
                // the string length passed as the count matches the byte array.
                rStore.addRecord(zero.toString().getBytes(), 0, zero.toString().length());//y i rmsye yaz kaldiði yerden devam et oyun
                rStore.addRecord(zero.toString().getBytes(), 0, zero.toString().length());//skoru gettir
                rStore.addRecord(zero.toString().getBytes(), 0, zero.toString().length());//lifei gettir
                rStore.addRecord(zero.toString().getBytes(), 0, zero.toString().length());//pausetaki message göstermek için
                rStore.addRecord(zero.toString().getBytes(), 0, zero.toString().length());//fishType
                System.out.println("init.");
            } else if (rStore.getNumRecords() == 8) {
                System.out.println("ok.recordstoré");
            } else {
                System.out.println("recordstoré shit");
            }
        } catch (Exception ex) {
            System.out.println("Err: init(1): " + ex.getMessage());
            ex.printStackTrace();
            done = false;
        } finally {
            // The store is closed here in both cases. An exception in the try block is logged and
            // makes the method return false, as a failed close does.
            try {
                // If opening failed and rStore was never assigned, this call throws as well, which
                // also ends in false.
                rStore.closeRecordStore();
                return done;
            } catch (Exception ex) {
                System.out.println("Err: init(2): " + ex.getMessage());
                ex.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Overwrites record 2 with the name's bytes in the platform's default encoding; a null name is
     * only logged and nothing is written. Failures are logged, never thrown.
     */
    public void setNickName(String nickName) {
        byte[] temp = null;
        if (nickName == null) {
            System.out.println("cannot add null name");
        } else {
            temp = nickName.getBytes();
            try {
                rStore = RecordStore.openRecordStore(rStoreName, true);
                rStore.setRecord(2, temp, 0, temp.length);//içindeki kaydý deðiþtirmek.  Yeni boyut öncekinin boyutundan büyük olamaz. 3.parametre ise byte[] nin baþlangýç index.
            } catch (Exception ex) {
                System.out.println("Err: setNickName(): " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                try {
                    rStore.closeRecordStore();
                } catch (Exception ex) {
                    System.out.println("Err: setNickName(2): " + ex.getMessage());
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Returns record 2 as a string, or null when the record has no data or any step fails; right
     * after init the nickname is zero bytes, so this returns null until setNickName has run.
     */
    public String getNickname() {
        String sreturnVal = null;
        byte[] temp = null;
        try {
            rStore = RecordStore.openRecordStore(rStoreName, true);
            temp = rStore.getRecord(2);
            if (temp != null) {
                sreturnVal = new String(temp);
            }
        } catch (Exception ex) {
            System.out.println("Err: getNickname(): " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                rStore.closeRecordStore();
            } catch (Exception ex) {
                System.out.println("Err: getnickname(2): " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                return sreturnVal;
            }
        }
    }

    /**
     * Parses record 1 as a decimal integer and returns 0 when the record is empty, missing or not
     * a number, since every exception is caught and the initial value is kept.
     */
    public int getTopScore() {
        int iReturnVal = 0;
        byte[] temp = null;
        try {
            rStore = RecordStore.openRecordStore(rStoreName, true);
            temp = rStore.getRecord(1);
            if (temp != null) {
                iReturnVal = Integer.parseInt(new String(temp));
            }
        } catch (Exception ex) {
            System.out.println("Err: getTopScore(): " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                rStore.closeRecordStore();
            } catch (Exception ex) {
                System.out.println("Err: getTopScore(2): " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                return iReturnVal;
            }
        }
    }

    /**
     * Keeps the best score rather than adding one: record 1 is replaced only when newScore is at
     * least the stored value. With "120" stored, 150 writes "150", 120 rewrites it and 100 leaves
     * it. Returns false if any step throws, e.g. when record 1 does not exist or does not hold a
     * number.
     */
    public boolean addRecord(int newScore) {
        byte[] buffer = null;
        byte[] temp = null;
        buffer = String.valueOf(newScore).getBytes();//bunu öyle bir byte array çkar ki, string bir deðeri bytye dönüþtür.
        boolean done = true;
        try {
            rStore = RecordStore.openRecordStore(rStoreName, true);
            temp = rStore.getRecord(1);
            if (temp != null) {
                if (Integer.parseInt(new String(temp)) <= newScore) {
                    rStore.setRecord(1, buffer, 0, buffer.length);
                    System.out.println("updating :" + new String(temp) + "with " + newScore);
                }
            } else {
                System.out.println("empty store:");
                buffer = String.valueOf(0).getBytes();
                System.out.println("inserting: " + String.valueOf(0));
                rStore.addRecord(buffer, 0, buffer.length);
            }
        } catch (Exception ex) {
            System.out.println("Err: AddREcord(): " + ex.getMessage());
            ex.printStackTrace();
            done = false;
        } finally {
            try {
                rStore.closeRecordStore();
                return done;
            } catch (Exception ex) {
                System.out.println("Err: gaddRecord(2): " + ex.getMessage());
                ex.printStackTrace();
                return false;
            }
        }

    }

    /**
     * Writes the six values as decimal text to records 3 to 8 in argument order. If one write
     * throws, the earlier records are already changed while the later ones keep their old values;
     * the error is only logged.
     */
    public void setPauseInfo(int x, int y, int skor, int life, int pause, int fishType) {
        byte[] xBytes = String.valueOf(x).getBytes();
        byte[] yBytes = String.valueOf(y).getBytes();
        byte[] scoreBytes = String.valueOf(skor).getBytes();
        byte[] lifeBytes = String.valueOf(life).getBytes();
        byte[] pauseBytes = String.valueOf(pause).getBytes();
        byte[] fishTypeBytes = String.valueOf(fishType).getBytes();
        try {
            rStore = RecordStore.openRecordStore(rStoreName, true);
            rStore.setRecord(3, xBytes, 0, xBytes.length);
            rStore.setRecord(4, yBytes, 0, yBytes.length);
            rStore.setRecord(5, scoreBytes, 0, scoreBytes.length);
            rStore.setRecord(6, lifeBytes, 0, lifeBytes.length);
            rStore.setRecord(7, pauseBytes, 0, pauseBytes.length);
            rStore.setRecord(8, fishTypeBytes, 0, fishTypeBytes.length);

        } catch (Exception ex) {
            System.out.println("Err: SetPauseInfo(): " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                rStore.closeRecordStore();
            } catch (Exception ex) {
                System.out.println("Err: setPauseInfo 2: " + ex.getMessage());
                ex.printStackTrace();
            }
        }


    }

    /**
     * Reads records 3 to 8 into indexes 0 to 5. If a record is missing or not a number, the array
     * comes back with the values read so far and zeros after them, so a caller cannot tell a
     * failed read from stored zeros.
     */
    public int[] getPauseInfo() {
        int[] savedData = new int[6];//x,y,score,life,pause,fishType
        try {
            rStore = RecordStore.openRecordStore(rStoreName, true);

            savedData[0] = Integer.parseInt(new String(rStore.getRecord(3)));
            savedData[1] = Integer.parseInt(new String(rStore.getRecord(4)));
            savedData[2] = Integer.parseInt(new String(rStore.getRecord(5)));
            savedData[3] = Integer.parseInt(new String(rStore.getRecord(6)));
            savedData[4] = Integer.parseInt(new String(rStore.getRecord(7)));
            savedData[5] = Integer.parseInt(new String(rStore.getRecord(8)));
            
            return savedData;
        } catch (Exception ex) {
            System.out.println("Err: getPauseInfo(): " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                rStore.closeRecordStore();
            } catch (Exception ex) {
                System.out.println("Err: getTopScore(2): " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                // This return in finally replaces the one in the try block; both hand back the
                // same array.
                return savedData;
            }
        }
    }
}
