/*
 * Keeps the sender and receiver bookkeeping of a packet-based subprotocol.
 * createSXPacketsFromPayLoad splits outgoing payloads into numbered SXPackets, and
 * registerSentPacket keeps each sent data packet until an incoming pure acknowledgement removes it
 * or getRetransmissionPackets picks it for resending. Incoming data packets go through
 * receivePacket, which buffers them and decides when an acknowledgement is due. It builds that
 * acknowledgement with createAckPacket, and the caller fetches it through getAcknowledgePacket.
 * When the packet flagged as last arrives, the buffered payloads are joined and handed to the
 * ResponseHandler, while a running byte count gives the receive rate.
 */
package de.galrivio.sopasair.sxprotocol;

import android.util.Log;

import de.galrivio.sopasair.bleapi.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Simple support for SX subprotocol.
 */
public class SXProtocol {

	/* Defines for SX protocol. */
	private static final int ACK_HEADER_TEMPLATE = 0xE0;
	private static final int ACK_TEMPLATE_OK = 0;
	private static final int ACK_TEMPLATE_NACK = 0x80;
	
	/**
	 * Static, so the last received sequence number and the packet counter are shared by every
	 * instance of this class; createAckPacket echoes the sequence number.
	 */
	private static byte mLastReceivedSeqNo = 0;
	private static int mIncomingPacketCounter = 0;
	private SXPacket mAcknowledgePacket;
	private  List<SXPacket> mReceivedPackets;
	private List<SXPacket> mSentPackets;
	private SXPacket mBufferPacket;
	/**
	 * Guards mSentPackets in registerSentPacket and removeAcknowledgedPackets; receivePacket is
	 * synchronized on the instance, which is a separate monitor.
	 */
	private final Object mSentPacketsLock = new Object();
	/**
	 * Rate measurement window: the start time in nanoseconds (0 means no window is open), the
	 * payload bytes counted since then, and the last computed rate in bytes per second.
	 */
	private long mTimestampReceiveStart = 0L;
	private long mNumberOfReceivedPayloadBytes = 0L;
	private long mLastReceivingBaudRate = 0L;
	
	private ResponseHandler handler;
	
	public SXProtocol(ResponseHandler handler) {
		this.handler = handler;
		initializeMembers();
	}

	private void initializeMembers() {
		mAcknowledgePacket = null;
		mReceivedPackets = new ArrayList<SXPacket>();
		mSentPackets = new ArrayList<SXPacket>();
		mBufferPacket = null;
	}

	public synchronized SXResult receivePacket(SXPacket receivedPacket) {
		
		Log.d(getClass().getSimpleName(),"receivePacket :"
				+ receivedPacket.toString() + " isLastPacket : " + receivedPacket.isLastPacket() + 
				" sequenceNumber : " + receivedPacket.getSequenceNumber());

		receivedPacket.createTimestamp();
		receivedPacket.setIsReceivedPacket(true);
		
		// A zero start time opens a new window at this packet, so its bytes are the first ones
		// counted.
		if(mTimestampReceiveStart == 0){
			mTimestampReceiveStart = System.nanoTime();
			mNumberOfReceivedPayloadBytes = 0;
		}
		
		mLastReceivedSeqNo = (byte) receivedPacket.getSequenceNumber();
		
		mNumberOfReceivedPayloadBytes += receivedPacket.getPayloadLength();
		// Once more than 1000 bytes are counted, the rate is computed and the window is closed;
		// for example, 1200 bytes over 0.5 s gives 2400.
		if(mNumberOfReceivedPayloadBytes > 1000L){
			calculateReceivingBaudRate();
			mNumberOfReceivedPayloadBytes = 0L;
			mTimestampReceiveStart = 0L;
		}

		SXResult rc = SXResult.FAILURE;
		// A pure acknowledgement carries no data for the buffer; it only frees the sent packets
		// before the acknowledged one.
		if (receivedPacket.isPureAck()) {
			rc = SXResult.SUCCESS;
			removeAcknowledgedPackets(receivedPacket.getAcknowledgeNumber());
		} else {
			
			if(receivedPacket.isLastPacket()){
				createAckPacket(false);
				mIncomingPacketCounter = 0;
				rc = SXResult.SUCCESS_ACK;
			} else {
				// Non-last packets are acknowledged in groups: every seventh one since the last
				// acknowledgement builds an ACK and restarts the count, while a last packet is
				// acknowledged at once.
				mIncomingPacketCounter++;
				if(mIncomingPacketCounter%7 == 0){
					createAckPacket(false);
					mIncomingPacketCounter=0;
					rc = SXResult.SUCCESS_ACK;
				} else {
					rc = SXResult.SUCCESS;
				}
			}
			
			mReceivedPackets.add(receivedPacket);
			
			if(receivedPacket.isLastPacket()){
				if(handler != null){
					
					// Payloads are joined in arrival order, not sorted by sequence number, and the
					// buffer is cleared only after the handler has received the bytes.
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					for(SXPacket p : mReceivedPackets){
						
						Log.d(getClass().getSimpleName(),"Receiving SX packet with sequence number : " + p.getSequenceNumber());
						
						try {
							bos.write(p.getPayload());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					Log.d(getClass().getSimpleName(),"Received " + bos.size() + " bytes payload.");
					handler.received(bos.toByteArray());
					mReceivedPackets.clear();
				} else {
					Log.d(getClass().getSimpleName(),"receivePacket : no handler for response.");
				}
				
			}
			
		}
		
		return rc;
	}
	
	/**
	 * Remove the acknowledged packets from the sent packet buffer.
	 * @param acknowledgeNumber
	 * 			The ack number from the received packet.
	 * 
	 */
	private void removeAcknowledgedPackets(int acknowledgeNumber){

		synchronized(mSentPacketsLock){
			// Drops packets from the front until the one numbered acknowledgeNumber % 31 + 1,
			// which stays; acknowledgement 5 stops at packet 6 and 31 stops at packet 1. If no
			// packet matches, the list is emptied.
			Iterator<SXPacket> sxPacketIterator = mSentPackets.iterator();
			while(sxPacketIterator.hasNext()){
				SXPacket packet = sxPacketIterator.next();
				if(packet.getSequenceNumber() == acknowledgeNumber % 31 + 1){
					break;
				}
				sxPacketIterator.remove();
			}
		}
	}

	public void registerSentPacket(SXPacket sxPacket){
		if(!sxPacket.isPureAck()) {
			synchronized(mSentPacketsLock){
				sxPacket.setIsReceivedPacket(false);
				sxPacket.createTimestamp();
				mSentPackets.add(sxPacket);
			}
		}
	}
	
	public void createAckPacket(boolean isNack) {

		int ackFlags = ACK_TEMPLATE_OK;
		if (isNack) {
			ackFlags = ACK_TEMPLATE_NACK;
		}

		// Three-byte acknowledgement whose second byte ORs the last received sequence number with
		// the NACK flag; it replaces any earlier acknowledgement packet.
		byte[] acknowledgeData = { (byte) ACK_HEADER_TEMPLATE,
				(byte) (mLastReceivedSeqNo | ackFlags), 0 };
		
		mAcknowledgePacket = new SXPacket(acknowledgeData);
	}

	public SXPacket getAcknowledgePacket() {
		return mAcknowledgePacket;
	}
	
	/**
	 * Returns a live subList view from the first packet with the given number to the end; when no
	 * packet matches, the whole list is returned.
	 */
	public List<SXPacket> getRetransmissionPackets(int sequenceNumber){
		int indexOfFirstPacketToResend = 0;
		for(int index = 0; index < mSentPackets.size(); index++){
			if(mSentPackets.get(index).getSequenceNumber() == sequenceNumber){
				indexOfFirstPacketToResend = index;
				break;
			}
		}
		
		return mSentPackets.subList(indexOfFirstPacketToResend, mSentPackets.size());
	}
	
	private void calculateReceivingBaudRate(){
		if(mNumberOfReceivedPayloadBytes != 0 && mTimestampReceiveStart != 0){
			double factor = 1E09;
			// Bytes divided by the elapsed seconds (nanoseconds / 1E09), truncated to a long.
			mLastReceivingBaudRate = (long) (mNumberOfReceivedPayloadBytes / ((System.nanoTime() - mTimestampReceiveStart) / factor));
		}
	}
	
	public long getCurrentBaudRate(){
		return mLastReceivingBaudRate;
	}
	
	public List<SXPacket> getSentPackets(){
		return mSentPackets;
	}
	
	public List<SXPacket> getReceivedPackets(){
		return mReceivedPackets;
	}
	
	/**
	 * Removes all packets collected so far from the receive buffer.
	 */
	public void clearReceivedPackets(){
		mReceivedPackets.clear();
	}
	
	public static List<SXPacket> createSXPacketsFromPayLoad(byte[] payload){
		
		List<SXPacket> packets = new ArrayList<SXPacket>();
		List<byte[]> payloadChunks = new ArrayList<byte[]>();
		
		int index=0;
		// Cuts full chunks while at least MAX_PAYLOAD_LENGTH bytes remain; with a maximum of 16, a
		// 40-byte payload gives 0-15 and 16-31, and the remainder step adds 32-39. An empty
		// payload yields no packets.
		while (index < payload.length - SXPacket.MAX_PAYLOAD_LENGTH + 1) {
			payloadChunks.add(Arrays.copyOfRange(payload, index, 
					index + SXPacket.MAX_PAYLOAD_LENGTH));
			index += SXPacket.MAX_PAYLOAD_LENGTH;
		}
		
		// add the rest from the payload
		if(payload.length % SXPacket.MAX_PAYLOAD_LENGTH != 0 ) {
			int restId = payload.length - (payload.length % SXPacket.MAX_PAYLOAD_LENGTH);
			payloadChunks.add(Arrays.copyOfRange(payload, restId, payload.length));
		}
		
		for(int i = 0; i < payloadChunks.size(); i++) {
			
			boolean isLastPacket = false;
			if(i == payloadChunks.size()-1) {
				isLastPacket = true;	
			}
			
			SXPacket packet = null;
			
			// Full chunks use the simple packet form and a shorter remainder uses the form with an
			// explicit length; numbering starts at 1 and only the final chunk is flagged last.
			if(payloadChunks.get(i).length == SXPacket.MAX_PAYLOAD_LENGTH) {
				packet = SXPacket.createSimplePacket(isLastPacket, i+1, 
						payloadChunks.get(i));
			} else {
				packet = SXPacket.createPacketWithLength(isLastPacket, i+1, 
						payloadChunks.get(i));
			}
			
			if(packet != null)
				packets.add(packet);
		}
		
		return packets;
	}
}
