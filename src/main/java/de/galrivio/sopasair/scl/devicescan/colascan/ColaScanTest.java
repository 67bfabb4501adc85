/*
 * Runs an interactive console loop that performs a CoLa device scan using a filter that accepts
 * every result. It prints each found device with its name, addresses, version, serial number and
 * interfaces, then lets the user pick a device by number. For the picked device it offers a remote
 * scan through that device, a manual IP change or a findMe call. All of these go through the one
 * ColaScan instance created at the start. Control always returns to the banner loop after a scan,
 * and the process ends only through the exit branch, which closes the scanner and calls
 * System.exit.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.utils.RemotePath;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.impl.AcceptAnythingFilter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Interactive console test for the CoLa scan.
 */
public class ColaScanTest {
    public static void main( String[] args ) throws Exception {
        colaScan();

    }

    /**
     * Blocks on standard input forever; the single Scanner and ColaScan created here are reused
     * across every scan and device action.
     */
    public static void colaScan() throws UnknownHostException, IOException {
        ColaScan l_colaScan = new ColaScan();
        AcceptAnythingFilter l_acceptAnythingFilter = new AcceptAnythingFilter();
        String l_input;
        Scanner l_scanner = new Scanner(System.in);
        // Outer loop: each pass pauses one second, prints the banner and prompt, then waits for
        // commands; it is re-entered after every completed scan.
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.out.println( "***************************************************************************" );
            System.out.println( "**********************  The new CoLa-Scan  ********************************" );
            System.out.println( "*******************  (c) 2013 Acme Tool Crew  *****************************" );
            System.out.println( "***************************************************************************" );
            System.out.println();
            System.out.println("Press \"s\" to perform a CoLaScan or \"e\" to exit...");

            // Reads whole lines; a line matching neither command is ignored and the loop just
            // waits for the next one.
            while (true) {
                l_input = l_scanner.nextLine();

                if(l_input.toLowerCase().equals("")){
                    System.out.println( "***************************************************************************" );
                    System.out.println( "*************************** byebye ****************************************" );
                    System.out.println( "***************************************************************************" );
                    // Closing the Scanner also closes System.in, which is acceptable only because
                    // System.exit follows immediately and nothing reads input afterwards.
                    l_scanner.close();
                    System.exit(0);
                }

                if(l_input.toLowerCase().equals("")){
                    System.out.println("Scan initiated");
                    System.out.print("|Scan started|");
                    // The start time is taken before the progress thread starts, so the reported
                    // duration covers thread startup as well as the whole search.
                    long l_currentTimeMillis = System.currentTimeMillis();
                    // The progress thread prints a dot roughly every 100 ms while searchSensors
                    // blocks the main thread; it ends only by being interrupted.
                    Thread l_t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            do {
                                System.out.print(".");
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    // Returning on interrupt is what stops the dots; if the
                                    // interrupt lands while printing, the still-set flag makes the
                                    // next sleep throw at once.
                                    return;
                                }
                            } while (true);
                        }
                    });
                    l_t.start();
                    AggregatedScanResult l_scanResults = l_colaScan.searchSensors(l_acceptAnythingFilter);
                    // Interrupting right after the search stops the dots before the summary
                    // prints; without it the thread would keep printing indefinitely.
                    l_t.interrupt();
                    // Integer division truncates, so a 2999 ms scan is reported as 2 seconds.
                    System.out.print("|Scan finished|\nScan took "+(System.currentTimeMillis()-l_currentTimeMillis)/1000+" seconds.\n\n");
                    System.out.println("");
                    // Results are keyed by MAC address, so each device appears once in the list.
                    Map<MacAddress, IColaScanResult> l_colaScanResults = l_scanResults.getColaScanResults();
                    System.out.println("******* CoLa Scan found: "+l_colaScanResults.size()+" device(s) ***********");
                    System.out.println("");
                    // i numbers the devices in keySet order; this is the number shown to the user
                    // for picking a device.
                    int i = 0;
                    for (MacAddress l_macAddress : l_colaScanResults.keySet()) {
                        IColaScanResult l_iColaScanResult = l_colaScanResults.get(l_macAddress);
                        System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");

                        StringBuilder l_sb = new StringBuilder();
                        l_sb.append("Sensor [").append(i).append("] ): \n\tName: ").append(l_iColaScanResult.getApplicationSpecificName()).append("\n\tTypeCode: ").append(l_iColaScanResult.getTypeCode()).append("\n\tIP-Address: ");
                        l_sb.append(l_iColaScanResult.toEthernetScanResult().getIPAddress().toString().substring(1)).append("\n\tMac Address: ");
                        l_sb.append(l_iColaScanResult.toEthernetScanResult().getMacAddress()).append("\n\tVersion: ").append(l_iColaScanResult.toEthernetScanResult().getVersion());
                        l_sb.append("\n\tSerialNumber: ").append(l_iColaScanResult.toEthernetScanResult().getSerialNumber());
                        System.out.println(l_sb.toString());
                        System.out.println("\tInterfaces List: ");

                        Map<Integer, String> l_scanInterfaces = l_iColaScanResult.getScanInterfaces();

                        for (Integer l_interfaceNumber : l_scanInterfaces.keySet()) {
                            System.out.println("\t\tInterface number: "+l_interfaceNumber);
                            System.out.println("\t\tInterface name: "+l_scanInterfaces.get(l_interfaceNumber));
                        }
                        int l_ipLastSegment = (int) ((System.currentTimeMillis()%253));
                        if(l_ipLastSegment<2){
                            l_ipLastSegment+=13;
                        }
                        InetAddress l_newIP = l_iColaScanResult.toEthernetScanResult().getIPAddress();

                        i++;
                        System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
                        System.out.println();
                    }

                    // Selection is offered only when something was found; otherwise control falls
                    // through to the break and back to the banner.
                    if(!l_colaScanResults.isEmpty()){
                        System.out.println("To work with a found device, press the Number key (0...x) of the specific device followed by [enter], to go back to the scan press 'x'.");
                        boolean l_exitLoop = false;
                        while(!l_exitLoop){
                            // next() reads one whitespace-separated token, unlike the nextLine
                            // calls above, so the rest of the typed line stays buffered for the
                            // next read.
                            String l_next = l_scanner.next();
                            try{
                                if(l_next.toLowerCase().equals("")){
                                    break;
                                }else{
                                    // A token that is neither the back command nor an integer
                                    // throws NumberFormatException, caught below, and the prompt
                                    // repeats.
                                    int l_parseInt = Integer.parseInt(l_next);
                                    // The number indexes an array rebuilt from values() on every
                                    // pass; toArray into a ColaScanResult array requires every
                                    // stored result to be a ColaScanResult.
                                    Collection<IColaScanResult> l_values = l_colaScanResults.values();
                                    ColaScanResult[] l_scanArray = new ColaScanResult[l_values.size()];
                                    ColaScanResult[] l_scanArray1 = l_values.toArray(l_scanArray);
                                    // Out-of-range numbers, including negatives, repeat the prompt
                                    // via continue without leaving the selection loop.
                                    if(l_parseInt < 0 || l_parseInt >= l_scanArray1.length){
                                        System.err.println("Please enter a valid number between 0 and "+l_scanArray1.length);
                                        continue;
                                    }
                                    System.out.println("\nFor a remote scan, press 'r'.\nFor changing the IP-Address press 'p'.\nFor the findMe function press 'f'.");
                                    // The action is read as a separate token; one matching none of
                                    // the three actions leaves l_exitLoop false, so the next token
                                    // is again read as a device number.
                                    l_next = l_scanner.next();
                                    if(l_next.toLowerCase().equals("")){
                                        ColaScanResult l_colaScanResult = l_scanArray1[l_parseInt];
                                        // Scans through the picked device on all of its
                                        // interfaces; a null result means no remote scan was
                                        // possible, and the selection loop is left.
                                        AggregatedScanResult l_remoteScanResult = l_colaScan.searchSensorsRemote(l_acceptAnythingFilter, l_colaScanResult,ColaScan.REMOTESCAN_ALLINTERFACES);
                                        if(l_remoteScanResult == null){
                                            System.out.println("No RemoteScan possible. Are the network addresses compatible?");
                                            break;
                                        }
                                        Map<MacAddress, IColaScanResult> l_remoteScanResults = l_remoteScanResult.getColaScanResults();
                                        for (MacAddress l_remoteMacAddress : l_remoteScanResults.keySet()) {
                                            System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
                                            // Every remote result is cast to
                                            // EthernetHubColaScanResult, which supplies the route
                                            // through the hub; any other result type would fail
                                            // the cast.
                                            EthernetHubColaScanResult l_iColaScanResult = (EthernetHubColaScanResult)l_remoteScanResults.get(l_remoteMacAddress);

                                            System.out.println("HubSensor: "+"\n\tName: "+l_iColaScanResult.getApplicationSpecificName() +
                                                    "\n\tTypeCode: "+l_iColaScanResult.getTypeCode()+"\n\tIP-Address: "+ l_iColaScanResult.toEthernetScanResult().getIPAddress().toString().substring(1)+
                                                    "\n\tMac Address: "+ l_iColaScanResult.toEthernetScanResult().getMacAddress());

                                            // The route is a list of RemotePath hops, appended
                                            // back to back in list order with no separator.
                                            List<RemotePath> l_internalAddress = l_iColaScanResult.getPathToDevice();
                                            StringBuilder l_sb = new StringBuilder();
                                            l_sb.append("\tRoute to device: ");
                                            for (RemotePath l_path : l_internalAddress) {
                                                l_sb.append(l_path);
                                            }
                                            System.out.println(l_sb.toString());
                                            System.out.println("\tInterfaces List: ");

                                            Map<Integer, String> l_scanInterfaces = l_iColaScanResult.getScanInterfaces();

                                            for (Integer l_interfaceNumber : l_scanInterfaces.keySet()) {
                                                System.out.println("\t\tInterface number: "+l_interfaceNumber);
                                                System.out.println("\t\tInterface name: "+l_scanInterfaces.get(l_interfaceNumber));
                                            }
                                        }
                                        System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
                                        System.out.println();
                                        // After any completed action the selection loop ends, and
                                        // the break further down returns to the banner.
                                        l_exitLoop = true;
                                    }else if(l_next.toLowerCase().equals("")){
                                        ColaScanResult l_colaScanResult = l_scanArray1[l_parseInt];
                                        System.out.println("Please enter a new IP Address with subnetmask and default Gateway: (e.g. 192.168.1.2:255.255.255.0:192.168.1.1)");
                                        String l_newIP = l_scanner.next();
                                        String[] l_split = l_newIP.split(":");
                                        try{
                                            // getByName accepts literals directly but may resolve
                                            // a host name, and throws UnknownHostException when it
                                            // cannot.
                                            InetAddress l_newIPAddress = InetAddress.getByName(l_split[0]);
                                            System.out.println("\nChanging IP for "+l_colaScanResult.getApplicationSpecificName()+""+l_newIPAddress.toString().substring(1));
                                            // Mask and gateway are parsed while the call's
                                            // arguments are evaluated, so a bad mask or gateway is
                                            // reported by the same handler before any change is
                                            // sent.
                                            l_colaScan.setManualConfiguration(l_colaScanResult, l_newIPAddress, InetAddress.getByName(l_split[1]), InetAddress.getByName(l_split[2]));
                                        }catch(UnknownHostException | ArrayIndexOutOfBoundsException e){
                                            System.err.println("Connot parse or find "+l_newIP+".");
                                        }catch (DeviceScanException l_ex) {
                                            System.err.println("IP Changing did not work: "+l_ex.getMessage());
                                        }
                                        l_exitLoop = true;
                                    }else if(l_next.toLowerCase().equals("")){
                                        ColaScanResult l_colaScanResult = l_scanArray1[l_parseInt];
                                        try{
                                            System.out.println("\nSending FindMe for "+l_colaScanResult.getApplicationSpecificName());
                                            l_colaScan.findMe(l_colaScanResult, 1000);
                                        }catch (DeviceScanException l_ex) {
                                            System.err.println("FindMe did not work: "+l_ex.getMessage());
                                        }
                                        l_exitLoop = true;
                                    }
                                }
                            }catch(NumberFormatException e){
                                System.err.println("Please enter a valid number or 'x'.");
                            }
                        }
                    }
                    // Leaves the command loop so the outer loop pauses, reprints the banner and
                    // waits for the next command.
                    break;
                }
            }
        }
    }
}
