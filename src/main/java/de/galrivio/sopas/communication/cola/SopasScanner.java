package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.ListenerSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the scanner which is able to create various types of connections
 * and passes it to a specified instance of @{link IScanProcedure} for checking if the
 * device is a valid SOPAS device.
 *
 *
 */
final class SopasScanner implements IScanner {
    
    /**
     * dialect: cola a
     */
    private static final int DIALECT_A = 1;
 
    /**
     * dialect: cola ab
     */
    private static final int DIALECT_AB = 3;
   
    /**
     * dialect: cola b
     */
    private static final int DIALECT_B = 2;
  
    /**
     * dialect: cola ba
     */
    private static final int DIALECT_BA = 5;
    
    /**
     * dialect: unknown
     */
    private static final int DIALECT_NONE = 4;
    
    /**
     * Logger.
     */
    private static final Logger LOG = Logger.getLogger(SopasScanner.class.getName());
    
    /**
     * Time offset after which the last worker thread is started.
     */
    private static final long THREAD_START_OFFSET = 50L;
        
    /**
     * Set of significant properties for the CommInfo instance. Is used to build buckets.
     */
    private static final Collection<String> SIGNIFICANT_COMMINFO_PROPERTIES;
    
    /**
     * Initialization for SIGNIFICANT_COMMINFO_PROPERTIES.
     */
    static {
        
        final Set<String> l_tmp = new HashSet<String>();
        
        l_tmp.add("IP_ADDRESS");
        l_tmp.add("TCP_PORT");        
        l_tmp.add("PORTNAME");             
        l_tmp.add("USB_DEVICEPATH"); 
        l_tmp.add("COLA_PROTOCOL");
        
        SIGNIFICANT_COMMINFO_PROPERTIES = Collections.unmodifiableCollection(l_tmp);
    }
         
    /**
     * The currently preferred communication protocol.
     */
    private int m_preferredDialect = DIALECT_NONE;
    
    /**
     * Scan procedure instance for performing the test and returning the result.
     */
    private final IScanProcedure m_scanProcedure;
    
    /**
     * Listener.
     */
    private final ScannerListenerSupport m_listenerSupport; 
    
    
    /**
     * Constructor.
     * 
     * @param scanProcedure scan procedure to be used for retrieving the cola result.
     *        must not be <code>null</code>.
     */
    SopasScanner(final IScanProcedure scanProcedure) {
        
        this.m_scanProcedure = scanProcedure;
        this.m_listenerSupport = new ScannerListenerSupport();
    }
 
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void scan(final ScanInfo[] scanInfo, final int maxParallelScans) {
        this.scan(scanInfo, new ScanInfo[0], maxParallelScans);
    }
    
    /**
     * {@inheritDoc}
     */ 
    @Override
    public void scan(
        final ScanInfo[] scanInfo, 
        final ScanInfo[] excludeConnections, 
        final int maxParallelScans) {
        
        LOG.log(Level.FINE, new StringBuilder().append("starting scan with\n")
                .append("scanInfo = ").append(Arrays.toString(scanInfo)).append("\n")
                .append("excludeConnections = ").append(Arrays.toString(excludeConnections)).append("\n")
                .append("maxParallelScans = ").append(maxParallelScans).toString()
        );
        
        // -- step 1 --
        // divide scan info in its elementar parts means
        // convert all collection in atom values
        // it is possible that there are atom elements inside scanInfo which are like non atom values
        final List<ScanInfo> l_expandedScanInfo = new ArrayList<ScanInfo>();
        
        for (final ScanInfo l_scanInfo : Arrays.asList(scanInfo)) {
            
            l_expandedScanInfo.addAll(ScanInfoResolver.expand(l_scanInfo));
        }
        
        this.removeColaBADialect(l_expandedScanInfo);
        this.ftdiSupport(l_expandedScanInfo);
        
        // -- step 2 --
        // group scan info instances with same properties together
        final Map<ConnectInfo, List<ScanInfo>> l_buckets = 
            new TreeMap<ConnectInfo, List<ScanInfo>>(new ConnectInfoComparator());
            
        for (final ScanInfo l_scanInfo : l_expandedScanInfo) {
        
            final ConnectInfo l_sigProps = SopasScanner.extractSignificantProperties(l_scanInfo);
            
            if (l_buckets.containsKey(l_sigProps) == false) {
                
                l_buckets.put(l_sigProps, new ArrayList<ScanInfo>());
            }
            
            l_buckets.get(l_sigProps).add(l_scanInfo);
        }
        
        // -- step 3 --
        // remove unwanted (excluded) elements
        //
        // Performing the removal here means each scan info has to be
        // "expanded" as we do not know in which bucket it could be "stored" otherwise
        // we have to iterate over all buckets and compare...
        for (final ScanInfo l_excluded : Arrays.asList(excludeConnections)) {
            
            for (final ScanInfo l_expanded : ScanInfoResolver.expand(l_excluded)) {
            
                final ConnectInfo l_sigProps = SopasScanner.extractSignificantProperties(l_expanded);
                final List<ScanInfo> l_removed = l_buckets.remove(l_sigProps);
                reportRemoved(l_removed, 3);
            }
        }

        LOG.log(Level.FINER, "resolved scanInfo: " + l_buckets);
        
        // -- step 4 --
        // for each of these buckets:
        final int l_initialNumberOfScanInfos = SopasScanner.sizeOf(l_buckets);
        
        while (l_buckets.isEmpty() == false) {
            
            final Iterator<List<ScanInfo>> l_bucketIterator = l_buckets.values().iterator();
        
            final List<ScanInfo> l_branch = new ArrayList<ScanInfo>();
            
            for (int i = 0; i < maxParallelScans && l_bucketIterator.hasNext(); ++i) {
                
                final List<ScanInfo> l_bucket = l_bucketIterator.next();

                // -- step 5 --
                // now sort elements in each bucket
                Collections.sort(l_bucket, new ColaDialectComparator(m_preferredDialect));
                    
                // -- step 6 --                                   
                // remove first element
                l_branch.add(l_bucket.remove(0));
                    
                if (l_bucket.isEmpty()) {
                        
                    l_bucketIterator.remove();
                }
            }
            
            // -- step 7 --
            // invoke a thread for each of these elements
            this.scanBranch(l_branch, l_buckets);
           
            // -- step 10 --
            // report progress
            final int l_progress = 
                (int) (100 * (1.0f - ((float) SopasScanner.sizeOf(l_buckets) / (float) l_initialNumberOfScanInfos)));

            m_listenerSupport.progress(l_progress);
            
            if (Thread.currentThread().isInterrupted()) {
                
                break;
            }
        }
        
        LOG.log(Level.FINE, "FInished scan.");
    }
    
    
    
    private static void removeColaBADialect(List<ScanInfo> scanInfo) {

        Iterator<ScanInfo> l_it = scanInfo.iterator();
        
        while (l_it.hasNext()) {
            
            final ScanInfo l_scanInfo = l_it.next();
                
            // drop scan infos with CoLa B framing and CoLa A serialization
            if (SopasScanner.resolve(l_scanInfo) == SopasScanner.DIALECT_BA) {
            
                l_it.remove();
            }
        }
    }
    
    
    
    private static void ftdiSupport (List<ScanInfo> scanInfo) {
        
        List<ScanInfo> l_itemsToRemove = new ArrayList<ScanInfo>();
        List<ScanInfo> l_itemsToAdd = new ArrayList<ScanInfo>();
        
        for (ScanInfo l_scanInfo : scanInfo) {
                   
            // -- find usb connections
            if ("USB".equals(l_scanInfo.get("COMMSERVER_VARIANT"))) {
                        
                final String l_usbDevicePath = (String) l_scanInfo.get("USB_DEVICEPATH");
                        
                if (l_usbDevicePath != null && !l_usbDevicePath.isEmpty()) {
                            
                    boolean l_mcu = l_usbDevicePath.startsWith(
                            "\\\\?\\usb#vid_403&pid_6001#") &&
                            l_usbDevicePath.endsWith(
                                    "{36fc9e60-c465-11cf-8056-444553540000}#"
                                            + "{SICK MAIHAK}#{Schnittstellenadapter}");
                    
                    if (l_mcu) {
                            
                        boolean l_framingDialectColaA = CoLaDialect.COLA_A.getName().equals(
                            l_scanInfo.get("FRAMING_DIALECT"));

                        boolean l_serializationDialectColaA = CoLaDialect.COLA_A.getName().equals(
                            l_scanInfo.get("SERIALIZATION_DIALECT"));
                            
                        if (l_framingDialectColaA || l_serializationDialectColaA) {
                                
                            l_itemsToRemove.add(l_scanInfo);
                                
                        } else {
                                  
                            l_itemsToRemove.add(l_scanInfo);
                                
                            l_scanInfo = l_scanInfo.derive(
                                    "DUPLEX_MODE", DuplexMode.HALF.getName());
                                
                            l_itemsToAdd.add(l_scanInfo);
                        }
                    }
                    
                    boolean l_lms500 = l_usbDevicePath.startsWith(
                            "\\\\?\\usb#vid_19a2&pid_500#") &&
                            l_usbDevicePath.endsWith(
                                    "{36fc9e60-c465-11cf-8056-444553540000}"
                                            + "#{SICK AG}#{LMS500 VCP Device}");
                    
                    if (l_lms500) {
                        
                        boolean l_framingDialectColaB = CoLaDialect.COLA_B.getName().equals(
                            l_scanInfo.get("FRAMING_DIALECT"));

                        boolean l_serializationDialectColaB = CoLaDialect.COLA_B.getName().equals(
                            l_scanInfo.get("SERIALIZATION_DIALECT"));
                                
                        if (l_framingDialectColaB || l_serializationDialectColaB) {
                                
                            l_itemsToRemove.add(l_scanInfo);
                        }
                    }
                }
            }

        }
                
        scanInfo.removeAll(l_itemsToRemove);
        scanInfo.addAll(l_itemsToAdd);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void addScannerListener(final IScannerListener scannerListener) {
    
        m_listenerSupport.addScannerListener(scannerListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeScannerListener(final IScannerListener scannerListener) {
    
        m_listenerSupport.removeScannerListener(scannerListener);
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void addScannerListener(final ScannerListener scannerListener) {
    
        m_listenerSupport.addListener(scannerListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeScannerListener(final ScannerListener scannerListener) {
    
        m_listenerSupport.removeListener(scannerListener);
    }
    
    
    /**
     * Scan the specified branch. This method starts a worker thread for doing that.
     * 
     * @param branch list of scan info elements to scan. One worker thread is 
     *        started per element.
     * @param buckets source of infos.
     */
    private void scanBranch(final List<ScanInfo> branch, final Map<ConnectInfo, List<ScanInfo>> buckets) {
        
        final List<ScannerThread> l_scannerThreads = new ArrayList<ScannerThread>();
        
        try {
            
            for (int i = 0; i < branch.size(); ++i) {
                                                                    
                final ConnectInfo l_connectInfo = new ConnectInfo(branch.get(i));         
                final ScannerThread l_scannerThread = new ScannerThread(l_connectInfo, m_scanProcedure);
    
                l_scannerThreads.add(l_scannerThread);
                l_scannerThread.start();
                
                Thread.sleep(THREAD_START_OFFSET);
            }
            
            final Iterator<ScannerThread> it = l_scannerThreads.iterator();
            
            while (it.hasNext()) {
                final ScannerThread l_scannerThread = it.next();
                
                // -- step 8 --
                // wait for result
                l_scannerThread.join();
                it.remove();
                
                LOG.log(Level.FINER, "received result: " + l_scannerThread.getResult());
                
                m_listenerSupport.reportResult(l_scannerThread.getResult());
                
                // -- step 9 --
                // remove all elements from bucket which have same protocol properties
                // if the result is 0 or 2
                final int l_result = l_scannerThread.getResult().getResult();

                if (l_result == 0) {
                    // -- resolve current cola dialect for later sorting..
                    this.m_preferredDialect = 
                        SopasScanner.resolve(l_scannerThread.getResult().getConnectInfo());
                }
                
                if (l_result == 0 || l_result == 2) {
                    
                    final ConnectInfo l_sigProps = SopasScanner.extractSignificantProperties(
                            l_scannerThread.getResult().getConnectInfo());
                        
                        final List<ScanInfo> l_removed = buckets.remove(l_sigProps);
                        reportRemoved(l_removed, 4);
                    }
            }
        } catch (final InterruptedException e) {
            
            this.interruptWorkerThreads(l_scannerThreads);
            Thread.currentThread().interrupt();
        } 
    }
    
    /**
     * Reports a result with the given code for each removed scan info.
     * 
     * @param removed removed scan infos, may be <code>null</code>.
     * @param result result code to report.
     */
    private void reportRemoved(final List<ScanInfo> removed, final int result) {
        
        if (removed != null) {
            
            for (final ScanInfo l_scanInfo : removed) {
                
                final ScanResult l_result = new ScanResult(new ConnectInfo(l_scanInfo), result);
                
                LOG.log(Level.FINE, "removed: " + l_result);
                
                m_listenerSupport.reportResult(l_result);
            }
        }
    }

    /**
     * @param threads the threads to interrupt.
     */
    private void interruptWorkerThreads(final Collection<ScannerThread> threads) {
    
        for (final ScannerThread l_thread : threads) {
            
            try {
                
                l_thread.interrupt();
                l_thread.join();
                
            } catch (InterruptedException e) {
                // -- we are waiting for the thread to complete anyway, so let's continue the loop
            }
        }
    }
    
    /**
     * Calculates the number of elements contained in the specified bucket.
     * 
     * @param bucket arbitrary bucket.
     * @return number of elements.
     */
    private static final int sizeOf(final Map<ConnectInfo, List<ScanInfo>> bucket) {
    
        int l_ret = 0;
        
        for (final List<ScanInfo> l_branch : bucket.values()) {
            
            l_ret += l_branch.size();
        }
        
        return l_ret;
    }
    
    /**
     * Keeps only the significant properties of the given communication info.
     * 
     * @param commInfo
     *            infos about an IP where a sopas device could be connected to.
     * @return connect info holding only the significant properties.
     * 
     */
    private static final ConnectInfo extractSignificantProperties(final CommInfo commInfo) {
        
        final Map<String, Object> l_ret = new HashMap<String, Object>(commInfo);
        final Iterator<String> l_it = l_ret.keySet().iterator();
        
        while (l_it.hasNext()) {
            
            if (SIGNIFICANT_COMMINFO_PROPERTIES.contains(l_it.next()) == false) {
            
                l_it.remove();
            }   
        }

        return new ConnectInfo(l_ret);
    }
    
    /**
     * Resolve a protocol.
     * 
     * @param commInfo parameter set.
     * @return one of the DIALECT_* identifiers.
     */
    private static final int resolve(final CommInfo commInfo) {
        
        if (commInfo.containsKey("FRAMING_DIALECT") 
            && commInfo.containsKey("SERIALIZATION_DIALECT")) {
            
            if (CoLaDialect.COLA_A.getName().equals(commInfo.get("FRAMING_DIALECT"))) {
                
                if (CoLaDialect.COLA_A.getName().equals(commInfo.get("SERIALIZATION_DIALECT"))) {
                    
                    return DIALECT_A;
                    
                } else if (CoLaDialect.COLA_B.getName().equals(commInfo.get("SERIALIZATION_DIALECT"))) {
                    
                    return DIALECT_BA;
                }
            } 
            
            if (CoLaDialect.COLA_B.getName().equals(commInfo.get("FRAMING_DIALECT"))) {
                
                if (CoLaDialect.COLA_A.getName().equals(commInfo.get("SERIALIZATION_DIALECT"))) {
                    
                    return DIALECT_AB;
                    
                } else if (CoLaDialect.COLA_B.getName().equals(commInfo.get("SERIALIZATION_DIALECT"))) {
                    
                    return DIALECT_B;
                }
            }
        }        
        
        return DIALECT_NONE;
    }
    
    /**
     * Thread for performing a cola scan of a given communication parameter set.
     */
    private class ScannerThread extends Thread {
    
        /**
         * Reference to the scan info.
         */
        private ConnectInfo m_connectInfo;
        
        /**
         * Reference to the scan procedure to be used.
         */
        private final IScanProcedure m_innerScanProcedure;
        
        /**
         * The result object.
         */
        private IScanResult m_result;

        /**
         * Get the scan result.
         * 
         * @return the scan result or <code>null</code> if no result is available.
         */
        public IScanResult getResult() {
            
            return m_result;
        }
        
        /**
         * Constructor.
         * 
         * @param connectInfo the scan info.
         * @param scanProcedure procedure to be used for doing the actual probe.
         */
        ScannerThread(final ConnectInfo connectInfo, final IScanProcedure scanProcedure) {
        
            this.m_connectInfo = connectInfo;     
            this.m_innerScanProcedure = scanProcedure;
            this.m_result = null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            
            LOG.log(Level.FINER, "start scanning for" + m_connectInfo);
            this.m_result = this.m_innerScanProcedure.scan(
                    this.m_connectInfo, new PacketListener(this.m_connectInfo));
            LOG.log(Level.FINER, "finish scanning for" + this.m_connectInfo);
        }
    }
    
    /**
     * Implementation of a generic {@link PacketConnectionListener}. Is used as an internal
     * glue type between the {@link IConnection} and the {@link ScannerListener} instances. 
     * Actually, it is an adapter between these two types.
     */
    private final class PacketListener extends PacketConnectionListener {
        
        /**
         * Connection info.
         */
        private final ConnectInfo m_connectInfo;
        
        
        /**
         * Constructor.
         * 
         * @param connectInfo used by the instance.
         */
        public PacketListener(final ConnectInfo connectInfo) {
            
            this.m_connectInfo = connectInfo;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void sendingPacket(final ByteBuffer packet) {
            
            SopasScanner.this.m_listenerSupport.reportSentPacket(this.m_connectInfo, packet);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void receivingPacket(final ByteBuffer packet) {
            
            SopasScanner.this.m_listenerSupport.reportReceivedPacket(this.m_connectInfo, packet);
        }
    }

    /**
     * Internal listener support instance for the Scanner.
     *
     */
    private static final class ScannerListenerSupport extends ListenerSupport<ScannerListener> {
        
        /**
         * Adds an IScannerListener to the list.
         * 
         * @param packetListener the IScannerListener instance to add.
         */
        void addScannerListener(final IScannerListener packetListener) {
        
            this.addListener(new ScannerListenerAdapter(packetListener));
        }

        /**
         * Removes the specified IScannerListener instance.
         * @param packetListener the IScannerListener instance to remove.
         */
        void removeScannerListener(final IScannerListener packetListener) {

            for (final ScannerListener l_listener : this.getListeners()) {
            
                if (l_listener instanceof ScannerListenerAdapter) {
                    
                    if (((ScannerListenerAdapter) l_listener).getDelegate() == packetListener) {
                        
                        removeListener(l_listener);
                        break;
                    }
                }
            }
        }
        
        /**
         * Reports a scan result to all listeners.
         */
        void reportResult(final IScanResult result) {
            
            final Object[] l_listeners = this.getListenerArray();
            
            for (int i = 0; i < l_listeners.length; ++i) {
            
                ((ScannerListener) l_listeners[i]).reportResult(result);
            }
        }

        /**
         * Reports the scan progress to all listeners.
         */
        void progress(final int percentage) {
          
            final Object[] l_listeners = this.getListenerArray();
            
            for (int i = 0; i < l_listeners.length; ++i) {
            
                ((ScannerListener) l_listeners[i]).progress(percentage);
            }
        }

        /**
         * Reports a sent packet to all listeners.
         */
        void reportSentPacket(final ConnectInfo connectInfo, final ByteBuffer packet) {
        
            final Object[] l_listeners = this.getListenerArray();
            
            for (int i = 0; i < l_listeners.length; ++i) {
            
                ((ScannerListener) l_listeners[i]).reportSentPacket(connectInfo, packet);
            }
        }

        /**
         * Reports a received packet to all listeners.
         */
        void reportReceivedPacket(final ConnectInfo connectInfo, final ByteBuffer packet) {
            
            final Object[] l_listeners = this.getListenerArray();
            
            for (int i = 0; i < l_listeners.length; ++i) {
            
                ((ScannerListener) l_listeners[i]).reportReceivedPacket(connectInfo, packet);
            }
        }
        
        /**
         * Implementation for adapting IScannerListener instances to ScannerListener
         * instances.
         */
        private static final class ScannerListenerAdapter extends ScannerListener {
            
            /**
             * Reference to the delegate.
             */
            private final IScannerListener m_delegate;
        
            /**
             * Constructor.
             * 
             * @param delegate the IScannerListener instance to use for delegation.
             */
            public ScannerListenerAdapter(final IScannerListener delegate) {
                
                this.m_delegate = delegate;
            }

            /**
             * Get the internally used delegate.
             * 
             * @return the internally used delegate, may be <code>null</code>.
             */
            public IScannerListener getDelegate() {
            
                return m_delegate;
            }

            
            /**
             * {@inheritDoc}
             */
            @Override
            public void progress(final int percentage) {
            
                if (m_delegate != null) {
                    
                    m_delegate.progress(percentage);
                }
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void reportResult(final IScanResult result) {
                
                if (m_delegate != null) {
                    
                    m_delegate.reportResult(result);
                }
            }
        }
    }
    
    /**
     * Comparator for ScanInfo instances based on their cola dialects.
     * 
     * Elements are ordered by their DIALECT_* identifier, the preferred dialect
     * is sorted first.
     */
    private static final class ColaDialectComparator implements Comparator<ScanInfo> {
        
        /**
         * The preferred dialect as specified by constructor.
         */
        private final int m_preferredDialect;
        
        
        /**
         * Constructor.
         * 
         * @param preferredDialect the preferred dialect. Should be one of the DIALECT_* identifiers.
         */
        public ColaDialectComparator(final int preferredDialect) {
            
            this.m_preferredDialect = preferredDialect;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int compare(final ScanInfo c1, final ScanInfo c2) {
            
            int l_dialect1 = SopasScanner.resolve(c1);
            int l_dialect2 = SopasScanner.resolve(c2);
            
            if (l_dialect1 == this.m_preferredDialect) {
                
                l_dialect1 = 0;
            }
            
            if (l_dialect2 == this.m_preferredDialect) {
                
                l_dialect2 = 0;
            }
            
            return l_dialect1 - l_dialect2;
        }
    }
    
    /**
     * Helper class which is able to sort ConnectInfo objects together.
     */
    private static final class ConnectInfoComparator implements Comparator <ConnectInfo> {
    
        /**
         * {@inheritDoc}
         */
        @Override
        public int compare(final ConnectInfo c1, final ConnectInfo c2) {
            
            int compareTo;
            final Set<String> l_keys = new TreeSet<String>(c1.keySet());
            l_keys.addAll(c2.keySet());
            
            for (final String l_key : l_keys) {
            
                final String l_value1 = (String) c1.get(l_key);
                final String l_value2 = (String) c2.get(l_key);
                
                if (l_value1 == null || l_value2 == null) {
                    
                    if (l_value1 != l_value2) {
                        
                        return l_value1 == null ? -1 : 1;
                    }
                    continue;
                }
                
                compareTo = l_value1.compareTo(l_value2);
                
                if (compareTo != 0) {
                    
                    return compareTo;
                }
            }
            
            return 0;
        }
    }
}
