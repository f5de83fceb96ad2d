/*
 * Persists single long values in RMS record stores, each kept as record 1 of its own store: score,
 * gem count, sound flag and coin total. Every accessor opens its store into one shared static
 * handle, reads or writes, then closes it. Reads create the record with a default when the store
 * is empty; writes only replace an existing record.
 */
package in.veltafen.doodleCopter.store;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RMSData {

	private static RecordStore rs = null;
	public static final String SCORE_RECSTORE = "DoodleCopterSCORE";
	public static final String GEM_RECSTORE = "DoodleCopterGEM";
	public static final String SOUND_RECSTORE = "DoodleCopterSOUND";
	public static final String TOTALCOINS = "DoodleCopterCOINS_STORE";
   
    /**
     * Static, so a read that throws returns the value of the previous successful read, from any
     * store.
     */
    private static long lastReadValue = 0;
    private static boolean flag = true; 
    static int id;
    
    /**
     * Creates an absent store; a failure is swallowed, leaving rs unchanged.
     */
    public static void openRecStore(String RecordStoreName){
		try{
			rs = RecordStore.openRecordStore(RecordStoreName, true );
		}catch(Exception e){
		}
	}
    public static void closeRecStore(){
		try{
			rs.closeRecordStore();
		}catch(Exception e){
			
		}
	}
	public static void addRecStore(String RecordStoreName,long value){
		openRecStore(RecordStoreName);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( baos );
	    
		 try 
	        {
			 // Eight bytes, big-endian, so a stored record is eight bytes long.
			 dos.writeLong(value); 
			dos.flush();
		} catch (IOException e) {
			
		}
			     
		  // Get array of recorded data...
		  byte[] rec = baos.toByteArray();
		  try
	        {
			       int id = rs.addRecord(rec, 0, rec.length);
			       System.out.println("id hai: "+id);
	        }
	        catch( RecordStoreException rse )
	        {
	        	System.out.println("addrecord catch");
	        
	        }
		
	}
	
	public static long readRecRecords(String RecordStoreName,int recordID,int firstValue){
		openRecStore(RecordStoreName);
		try{
			// An empty store is seeded with firstValue; in a fresh store the first added record
			// gets ID 1, the ID every caller passes.
			if(rs.getNumRecords() != 0){
				if(rs.getRecord(recordID)!=null){
					lastReadValue=byteArraytoInt(rs.getRecord(recordID));
				}
			}
			else {
				addRecStore(RecordStoreName, firstValue);
				lastReadValue=byteArraytoInt(rs.getRecord(recordID));
				System.out.println(" added");
				// addRecStore opened the store a second time.
				closeRecStore();
			}
		}catch(Exception e){
			System.out.println(" readRecRecords catch");
		}
		closeRecStore();
		return lastReadValue;
	}
	
	public static long getScore(){
		
		return readRecRecords(SCORE_RECSTORE, 1, 0);
	}
	
   public static void setScore(long score){
		updateRecRecords(SCORE_RECSTORE,1,score);
	}
    
   public static boolean isSoundEnabled() {
	   
	   // Defaults to 1, so sound is on until setSoundEnabled(false) is stored.
	   long soundSetting = readRecRecords(SOUND_RECSTORE,1,1);
	   
	   if( soundSetting == 1 )
		   return true;
	   else
		   return false;
   }
   
   public static void setSoundEnabled( boolean isEnabled ) {
	   
	   if(isEnabled)
		   updateRecRecords(SOUND_RECSTORE,1,1);
	   else
		   updateRecRecords(SOUND_RECSTORE,1,0);
   }
   
	/**
	 * setRecord replaces an existing record and never adds one.
	 */
	public static void updateRecRecords(String recordStoreName,int recordId, long value){
		
		// setRecord throws when recordId does not exist, which is caught and printed, so record 1
		// must have been created by a read first.
		openRecStore(recordStoreName);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( baos );
		try {
			dos.writeLong( value );
			dos.flush();
		} catch (IOException e) {
		
		}

		byte[] rec = baos.toByteArray();
		try {
			rs.setRecord( recordId, rec, 0, rec.length );
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		closeRecStore();

	}
	
	public static void incrementNoOfGems(int numGems) {
		// Both branches write the stored count plus numGems; the first read also seeds record 1
		// with 0 in an empty store.
		if( readRecRecords(GEM_RECSTORE,1, 0) == 0 ) {
			
			updateRecRecords(GEM_RECSTORE,1, readRecRecords(GEM_RECSTORE,1, 0) + numGems);
		}
		else if(readRecRecords(GEM_RECSTORE,1, 0) != 0){
			
			updateRecRecords(GEM_RECSTORE,1, readRecRecords(GEM_RECSTORE,1, 0) + numGems);	
		}	
	}
	
	public static long getNoOfGems() {
		return readRecRecords(GEM_RECSTORE,1,0);
	}
	
	public static void reduceGems(int numGems) {
	
		// Subtracts only when the stored count is above zero, without clamping: 2 stored minus 5
		// writes -3.
		if ( readRecRecords(GEM_RECSTORE, 1, 0) > 0) {
			updateRecRecords(GEM_RECSTORE,1, readRecRecords(GEM_RECSTORE,1, 0) - numGems);
		}
	}
	
	public static long getClassicGameTotalCoins() {
		return readRecRecords(TOTALCOINS, 1, 0);
	}
	
	public static void setClassicGameTotalCoins(long totalCoins) {
		updateRecRecords(TOTALCOINS,1,totalCoins);
	}
	
	/**
	 * Folds bytes big-endian into an int, so only the last four bytes survive; for an eight-byte
	 * long record it yields the low 32 bits, e.g. 00 00 00 00 00 00 01 2C gives 300.
	 */
	public static int byteArraytoInt( byte[] by )
	{
		int value=0;

		for(int i=0; i<by.length; i++)
			value=(value<<8)+(by[i]&0xff);

		return value;
	}
	
	/**
	 * Deletes every record of whichever store rs refers to; it opens none itself, so a store must
	 * already be open. Failed deletes are printed and skipped.
	 */
	public static void deleteRecRecords(){
		
		int rid=0;
		
		RecordEnumeration re=null;
		try {
			re=rs.enumerateRecords(null, null, true);
		} catch (RecordStoreNotOpenException ex) {
			ex.printStackTrace();
		}
		try{
			while(re.hasNextElement()){
				rid=re.nextRecordId();
				try {
					rs.deleteRecord(rid);
				} catch (RecordStoreNotOpenException ex) {
					ex.printStackTrace();
				} catch (InvalidRecordIDException ex) {
					ex.printStackTrace();
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				}
			}
		} catch (InvalidRecordIDException ex) {
			ex.printStackTrace();
		}
	}
    
}
