/*
 * Bridges a Cordova web layer to a device reached over a simulated, USB, USB CoLa 2, IP or BLE
 * connection, so the page can read and write variables, invoke methods and log in at a user level.
 * execute accepts only the action "execute" and queues a Task named by args[0]. A single executor
 * thread, started in the constructor, takes the queued tasks one at a time and dispatches each to
 * a handler. The handlers share connection, rootDevice, connectionType and connectionState.
 * openConnection must succeed first, because read, write, invoke and login require state OPEN.
 * reconnect reuses the address and msdd stored by the last open, and onDestroy closes the
 * connection and stops the executor.
 */
package de.galrivio.sopasair.plugins;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.galrivio.iolink.communication.ConnectionId;
import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.tmg.TmgBoxConnection;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.CIDDescriptionProvider;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.cola2.Cola2ByteSettings;
import de.galrivio.sopas.scl.internal.communication.Cola2ByteConnection;
import de.galrivio.sopas.scl.internal.communication.IOLinkConnection;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.zero.apiimpl.deviceimpl.memory.SimpleInMemoryDevice;
import de.galrivio.sopasair.bleapi.BleComponents;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.JSONSerializer;
import de.galrivio.sopasair.scl.usb.USBByteConnection;
import de.galrivio.sopasair.util.FileUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SCLPlugin extends CordovaPlugin{

    private static final String INVOKE = "invoke";
    private static final String WRITE = "write";
    private static final String LOGIN = "login";
    private static final String READ = "read";
    private static final String OPEN_CONNECTION = "openConnection";
    private static final String RECONNECT = "reconnect";
    private static final String CLOSE_CONNECTION = "closeConnection";

    /**
     * INIT holds before any open and between a teardown and the next open. OPEN holds after a
     * successful open. CLOSED follows a close, a failed read or an unsupported type, and from then
     * on execute rejects every call.
     */
    enum State {INIT, CLOSED, OPEN, RECONNECT};
    /**
     * Parsed from the upper-cased text before the first colon of the openConnection address, so
     * "usb:x" selects USB. HTTP parses but falls into the rejecting default branch of every
     * switch.
     */
    public enum ConnectionType {SIMULATED, USB, USB_COLA2, IP, HTTP, BLE}

    /**
     * Written by handlers on the executor thread and read by execute on the caller's thread.
     */
    private State connectionState = State.INIT;

    /**
     * Stays unassigned by a SIMULATED open, which builds only rootDevice.
     */
    private IConnection connection;
    private ConnectionType connectionType;
    /**
     * The device tree that read, write, invoke and login act on; it is set to null by every
     * teardown.
     */
    private IDADevice rootDevice;
    /**
     * Rebuilt from the msdd description file on every open, including each reconnect.
     */
    private DescriptionProvider descriptionProvider;

    // for reconnecting connection
    private String address;
    /**
     * Together with address, keeps the last open's arguments so handleReconnect can rebuild the
     * openConnection request.
     */
    private String msdd;

    /**
     * Checked once per loop turn. A thread blocked in take only leaves through the exit task or an
     * interrupt, not through this flag alone.
     */
    private boolean executorThreadRunning = true;
    /**
     * Unbounded, so tasks pile up in call order while the executor is busy with a slow device
     * call.
     */
    private LinkedBlockingQueue<Task> taskQueue = new LinkedBlockingQueue<>();
    private Thread executorThread;



    /**
     * The executor thread starts here, at construction, so tasks can be queued as soon as the
     * plugin exists.
     */
    public SCLPlugin(){
        super();
        Runnable executorRunnable = new Runnable() {

            @Override
            public void run() {
                Task theTask;


                while(executorThreadRunning){
                    Log.d("SCLPlugin","task start");
                    try {
                        // Blocks until a task arrives. An interrupt while waiting lands in the
                        // catch below and ends the thread.
                        theTask = taskQueue.take();
                        Log.d("SCLPlugin","task " + theTask.action);

                        // The exit task from onDestroy returns before dispatch, so it never
                        // receives a reply.
                        if("exit".equals(theTask.action))
                            return;

                        // tasks are handled one after another on the executor thread
                        try {

                            // Names are compared case-insensitively and are distinct, so at most
                            // one handler runs. A name matching none of them gets an error reply.
                            if(OPEN_CONNECTION.equalsIgnoreCase(theTask.action)){
                                handleOpenConnection(theTask.args, theTask.callbackContext);
                            }

                            else if(RECONNECT.equalsIgnoreCase(theTask.action)){
                                handleReconnect(theTask.args, theTask.callbackContext);
                            }

                            else if(CLOSE_CONNECTION.equalsIgnoreCase(theTask.action)){
                                handleCloseConnection(theTask.args, theTask.callbackContext);

                            }

                            else if(READ.equalsIgnoreCase(theTask.action)){
                                handleRead(theTask.args, theTask.callbackContext);

                            }

                            else if(WRITE.equalsIgnoreCase(theTask.action)){
                                handleWrite(theTask.args, theTask.callbackContext);
                            }

                            else if(INVOKE.equalsIgnoreCase(theTask.action)){
                                handleInvoke(theTask.args, theTask.callbackContext);
                            }
                            else if(LOGIN.equalsIgnoreCase(theTask.action)){
                                handleLogin(theTask.args, theTask.callbackContext);
                            }
                            else{
                                theTask.callbackContext.error("Action not supported: " + theTask.action);
                            }
                        } catch (Exception ex) {
                            // Any handler exception, such as a JSONException from a missing
                            // argument, becomes an error reply with its message, and the loop
                            // keeps serving later tasks.
                            theTask.callbackContext.error(ex.getMessage());
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                    Log.d("SCLPlugin", "task end.");
                }
            }
        };

        executorThread = new Thread(executorRunnable);
        executorThread.setName("SCL-Executor");
        executorThread.start();

    }

    /**
     * Cordova entry point on the caller's thread. The command name travels in args[0] with its
     * parameters after it; for example, ["read", "Temp"] queues a read of variable Temp. It
     * returns true once the task is queued, and the real result arrives later through
     * callbackContext from the executor.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        String actionHandled="execute";
        String taskName = null;
        boolean success = false;

        // Once any handler sets CLOSED, nothing more is queued, not even openConnection, so the
        // plugin cannot reopen. Tasks queued earlier still run.
        if(connectionState == State.CLOSED){
            callbackContext.error("Connection closed");
            return false;
        }

        if(!actionHandled.equals(action)) {
            callbackContext.error("Action not supported: " + action);
            return false;
        }

        try {
            // optString gives "" when args[0] is missing. Such a task gets an error reply from the
            // executor.
            taskName = args.optString(0);
            // On this queue, add throws IllegalStateException rather than returning false when
            // full, and the catch below turns that into an error reply.
            success = taskQueue.add(new Task(taskName, args, callbackContext));
            if(!success)
                callbackContext.error("Capacity of MessageQueue exceeded");
            else
                success = true;

        } catch (Exception ex) {
            callbackContext.error(ex.getMessage());
        }

        return success;
    }

    /**
     * Reads the variable named by args[1] from the device, serializes it to JSON keyed by that
     * name, and sends it as an OK result.
     */
    private boolean handleRead(JSONArray data,CallbackContext callbackContext)throws Exception{

        boolean success = false;

        if(this.connectionState!=State.OPEN){
            callbackContext.error("Connection Closed");
            return success;
        }

        String  variableName = data.optString(1);

        try {
            Log.d("SCLPlugin","Reading variable " + variableName);
            // Each call goes to the device through rootDevice; nothing is cached here.
            IDANode node  = rootDevice.getVariable(variableName).read();
            Log.d("SCLPlugin","reponse node : " + node.toString());
            JSONObject jsonData = JSONSerializer.toJson(node, variableName);
            Log.d("SCLPlugin","JSON response " + jsonData);

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonData);
            pluginResult.setKeepCallback(false);
            callbackContext.sendPluginResult(pluginResult);
            callbackContext.success();
            success = true;

        }catch (Exception e){
            callbackContext.error("Could not read variable : " + variableName);
            // A failed read marks the connection CLOSED, after which execute refuses all further
            // calls, and releases it as closeConnection does.
            this.connectionState = State.CLOSED;
            handleCloseConnection(null, null);
            Log.d("SCLPlugin","Could not read variable : " + variableName + " " + e.getMessage());
        }

        return success;

    }

    /**
     * Maps args[1] case-insensitively to a DAUserLevel and logs in with the password in args[2].
     * "RUN" logs out and ignores the password, and "AUTHORIZED CLIENT" is accepted with or without
     * the space. A false from login gives "Credentials wrong".
     */
    private boolean handleLogin(JSONArray args, CallbackContext callbackContext)throws JSONException{
        boolean success = false;

        if(this.connectionState!=State.OPEN){
            callbackContext.error("Connection Closed");
            return success;
        }

        // optString yields "" for a missing entry, which matches no user name and ends in the
        // unknown-user error.
        String userName = args.optString(1);
        String password = args.optString(2);

        try{

            if(userName.equalsIgnoreCase("RUN")){
                rootDevice.logout();
            }else if(userName.equalsIgnoreCase("OPERATOR")){
                if(!rootDevice.login(DAUserLevel.OPERATOR,password) ){
                    callbackContext.error("Credentials wrong");
                    return success;
                }
            }else if(userName.equalsIgnoreCase("SERVICE")){

                if(!rootDevice.login(DAUserLevel.SERVICE,password)){
                    callbackContext.error("Credentials wrong");
                    return success;
                }
            }else if(userName.equalsIgnoreCase("SICKSERVICE")){
                if(!rootDevice.login(DAUserLevel.SICKSERVICE,password)){
                    callbackContext.error("Credentials wrong");
                    return success;
                }
            }else if(userName.equalsIgnoreCase("AUTHORIZEDCLIENT") || userName.equalsIgnoreCase("AUTHORIZED CLIENT")){

                if(!rootDevice.login(DAUserLevel.AUTHORIZEDCLIENT,password)){
                    callbackContext.error("Credentials wrong");
                    return success;
                }

            }else if(userName.equalsIgnoreCase("DEVELOPER")) {
                if (!rootDevice.login(DAUserLevel.DEVELOPER, password)) {
                    callbackContext.error("Credentials wrong");
                    return success;
                }
            }else if(userName.equalsIgnoreCase("MAINTENANCE")){

                if(!rootDevice.login(DAUserLevel.MAINTENANCE,password)){
                    callbackContext.error("Credentials wrong");
                    return success;
                }
            } else {
                callbackContext.error("Unkown User");
                return success;
            }


        }catch (DAException de){
            callbackContext.error(de.getMessage());
            return success;
        }catch (Exception e){
            callbackContext.error(e.getMessage());
            return success;
        }

        // A fixed reply is sent on every successful login or logout, whatever the user level.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, new JSONObject("{\"SetAccessMode\" : { \"success\": true}}"));
        callbackContext.sendPluginResult(pluginResult);
        success = true;

        return success;
    }


    /**
     * Writes args[2], an object keyed by the variable name in args[1], to the device. For example,
     * variable Speed with {"Speed": 5}. On success the same object is echoed back.
     */
    private boolean handleWrite (JSONArray args, CallbackContext callbackContext)throws JSONException{

        boolean success = false;

        if(this.connectionState!=State.OPEN){
            callbackContext.error("Connection Closed");
            return success;
        }else{
            String variableName = args.optString(1);

            JSONObject jdata =  args.optJSONObject(2);

            try {

                // The current value is read first so fromJSON has a node of the variable's
                // structure to fill.
                IDANode requestNode = rootDevice.getVariable(variableName).read();
                // A missing args[2] leaves jdata null, so this throws and the reply is "Could not
                // write variable". Unlike a failed read, the connection stays OPEN.
                IDANode jsyNode = JSONSerializer.fromJSON(jdata.get(variableName),requestNode);
                rootDevice.getVariable(variableName).write(jsyNode);

                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jdata);
                pluginResult.setKeepCallback(false);
                callbackContext.sendPluginResult(pluginResult);
                callbackContext.success();
                success = true;
            }catch (Exception e){
                callbackContext.error("Could not write variable : " + variableName);
            }

            return success;
        }
    }

    /**
     * Invokes the device method named by args[1], with arguments from the JSON object in args[2],
     * and replies with the method's response as JSON.
     */
    private boolean handleInvoke(JSONArray data, CallbackContext callbackContext)throws JSONException{
        boolean success = false;
        if(this.connectionState!=State.OPEN){
            callbackContext.error("Connection Closed");

        } else {
            String methodName = data.optString(1);
            // get throws JSONException when args[2] is absent, and the executor's catch reports
            // it.
            Object jdata = data.get(2);
            JSONObject methodArgs;
            if(jdata != null){
                if(jdata instanceof JSONObject){
                    methodArgs = (JSONObject) jdata;
                    if(methodArgs.length() != 0){

                    }else{
                        // An empty object, or any value that is not an object, is replaced by a
                        // fresh empty object, so fromJSON always receives a JSONObject.
                        methodArgs = new JSONObject();
                    }
                }else{
                    methodArgs = new JSONObject();
                }
            }else{
                methodArgs = new JSONObject();
            }
            try{

                IDAMethod m = rootDevice.getMethod(methodName);
                IDANode requestNode = m.createArgs();

                // createArgs supplies the method's argument template, and fromJSON fills it from
                // methodArgs.
                IDANode jsyNode = JSONSerializer.fromJSON(methodArgs,requestNode);
                IDANode responseNode  = m. invoke(jsyNode);

                JSONObject jsonObject = JSONSerializer.toJson(responseNode, methodName);
                // toJson wraps the result under the method name, and this strips that outer key,
                // so the reply is the response content itself.
                jsonObject = jsonObject.getJSONObject(methodName);

                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
                pluginResult.setKeepCallback(false);
                callbackContext.sendPluginResult(pluginResult);
                callbackContext.success();
                success = true;
            }catch (Exception e){
                callbackContext.error("Could not invoke method : "  + methodName + "reason  : " + e.getMessage());
            }

        }
        return success;
    }



    /**
     * creates a connection with the given information:
     * <protocol>:<address>
     *
     * @return true if connected successfully
     * @throws JSONException
     */
    private boolean handleOpenConnection(JSONArray data, CallbackContext callbackContext) throws JSONException {

        // args[1] must be "<protocol>:<address>" and args[2] the msdd name; getString throws if
        // either is missing.
        String protocolAndAddress = data.getString(1);

        // Without a colon, indexOf is -1, so the substring below throws too. The method then also
        // lands in the catch, sets CLOSED and returns false.
        if(protocolAndAddress.indexOf(":")<0){
            if(callbackContext!=null)
                callbackContext.error("Adress must be in the format <protocol>:<address>");
        }

        try{

            String conType = protocolAndAddress.substring(0, protocolAndAddress.indexOf(":"));

            // "usb:x" gives "usb", upper-cased with Locale.ROOT to "USB", which selects USB. An
            // unknown name makes valueOf throw.
            this.connectionType = ConnectionType.valueOf(conType.toUpperCase(Locale.ROOT));


        }catch (Exception e){
            if(callbackContext!=null)
                callbackContext.error("Connection Type not Supported");
            this.connectionState = State.CLOSED;
            return false;
        }

        // Everything after the first colon, so the address itself may contain colons.
        this.address = protocolAndAddress.substring(protocolAndAddress.indexOf(":")+1);
        this.msdd = data.getString(2);

        try{
            // A failure here ends the method with an error, and no connection is made.
            URL cidURL = FileUtils.getCIDFile(msdd,false).toURI().toURL();
            descriptionProvider = new CIDDescriptionProvider(cidURL, true);
        }catch (Exception e){
            if(callbackContext!=null)
                callbackContext.error("Error creating Device Description");
            return false;
        }

        // A connection still open from an earlier open is released before a new one is made.
        if(connectionState == State.OPEN && connection != null){
            try{
                connection.disconnect();
            }catch (Exception e){}
            rootDevice = null;
            connectionState = State.INIT;
        }

        // Each supported branch sets connection and rootDevice before break. A failure returns
        // false without touching connectionState, which is then INIT, so execute still accepts
        // another open. Only unsupported types set CLOSED.
        switch (connectionType) {

            case USB_COLA2:

                // USB support is decided by Application; without it the plugin is marked CLOSED.
                if (!Application.getInstance().isUSBSupported()) {
                    connectionState = State.CLOSED;
                    if(callbackContext!=null)
                        callbackContext.error("Connection type not supported");
                    return false;
                }

                try {
                    Application app = Application.getInstance();
                    // Uses the USB manager, interface and device connection held by Application,
                    // with big-endian byte order and by-name addressing, while IP and BLE address
                    // by index.
                    USBByteConnection usbByteConnection = new USBByteConnection(app.getUsbManager(), app.getUsbInterface(), app.getDeviceConnection());
                    Cola2ByteSettings byteSettings = new Cola2ByteSettings.Builder(usbByteConnection)
                            .colaAddressingMode(ColaAddressingMode.BY_NAME)
                            .byteOrder(ByteOrder.BIG_ENDIAN)
                            .build();
                    connection = new Cola2ByteConnection(byteSettings, descriptionProvider, true, true);
                    connection.connect();
                    rootDevice = connection.getRootDevice();

                } catch (Exception e) {
                    if(callbackContext!=null)
                        callbackContext.error(e.getMessage());
                    return false;
                }

                break;

            case SIMULATED:

                try {
                    if (descriptionProvider == null) {
                        if(callbackContext!=null)
                            callbackContext.error("Error reading device description.");
                        return false;
                    } else {
                        // No device link: an in-memory device is built from the description alone.
                        rootDevice = new SimpleInMemoryDevice(descriptionProvider.getDescription(null, null));
                    }
                } catch (IOException e) {
                    if(callbackContext!=null)
                        callbackContext.error(e.getMessage());
                    return false;
                }

                break;

            case USB:

                if(!Application.getInstance().isUSBSupported()){
                    connectionState = State.CLOSED;
                    if(callbackContext!=null)
                        callbackContext.error("Connection type not supported");
                    return false;
                }

                try {
                    IOLinkSettings ioSett = new IOLinkSettings();
                    // The IO-Link link runs over a TMG box on the same USB objects, polling
                    // process data at the delay from IOLinkSettings.
                    ConnectionId connId = new ConnectionId(de.galrivio.iolink.communication.ConnectionType.TMG_BOX, "tmg");
                    Application app = Application.getInstance();
                    IIoLinkConnection ioConn = new TmgBoxConnection(connId, app.getUsbManager(), app.getUsbInterface(), app.getDeviceConnection());
                    ioConn.setProcessDataPollDelay(ioSett.getPollDelay());
                    connection = new IOLinkConnection<>(descriptionProvider, ioConn, ioSett, false, false);

                    connection.connect();
                    rootDevice = connection.getRootDevice();
                } catch (Exception e) {
                    if(callbackContext!=null)
                        callbackContext.error(e.getMessage());
                    return false;
                }
                break;

            case IP:

                try {
                    // Port 2112 (system property sopasair.colaPort) with the CoLa B dialect. The host
                    // is resolved here, so a bad name fails with an exception caught below.
                    ColaTCPSettings settings =
                        new ColaTCPSettings.Builder(InetAddress.getByName(address), Integer.getInteger("sopasair.colaPort", 2112),
                              ColaDialect.COLA_B)
                              .colaAddressingMode(ColaAddressingMode.BY_INDEX)
                              .build();
                    connection = new ConnectionFactory(descriptionProvider).createConnection(settings);
                    connection.connect();
                    rootDevice = connection.getRootDevice();
                }catch (Exception e){
                    if(callbackContext!=null)
                        callbackContext.error(e.getMessage());
                    return false;
                }
                break;

            case BLE:
                try {
                    Log.d(getClass().getSimpleName(), "Configuring Cola2ByteSettings");
                    // The byte connection comes from Application. Only IOException is caught in
                    // this branch; other exceptions reach the executor's catch, which replies with
                    // their message.
                    Cola2ByteSettings byteSettings = new Cola2ByteSettings.Builder(Application.getInstance().getByteConnection())
                            .colaAddressingMode(ColaAddressingMode.BY_INDEX)
                            .timeout(15)
                            .build();

                    Log.d(getClass().getSimpleName(), "Creating connection");
                    connection = new ConnectionFactory(descriptionProvider).createConnection(byteSettings);

                    Log.d(getClass().getSimpleName(), "Connecting");
                    connection.connect();
                    Log.d(getClass().getSimpleName(), "getRootDevice");
                    rootDevice = connection.getRootDevice();

                    Log.d(getClass().getSimpleName(), "Connected.");

                } catch (IOException e) {
                    // Prints the stack trace besides replying, unlike the other branches.
                    e.printStackTrace();
                    if(callbackContext!=null)
                        callbackContext.error(e.getMessage());
                    return false;
                }
                break;

            // Reached for HTTP, the only type not handled above.
            default:
                 // HTTP is not supported

                connectionState = State.CLOSED;
                if(callbackContext!=null)
                    callbackContext.error("Connection type not supported");
                return false;
            }

        // Reached only after a branch completed its break, so OPEN always comes with a rootDevice.
        this.connectionState = State.OPEN;
        if(callbackContext!=null)
            callbackContext.success();

        return true;
    }

    /**
     * Also called with null arguments by handleRead after a failed read and by onDestroy, so every
     * callback use is null-checked. With no type parsed yet, the switch on a null connectionType
     * throws NullPointerException.
     */
    private boolean handleCloseConnection(JSONArray data, CallbackContext callbackContext) {

        switch (connectionType) {

            case USB_COLA2:
            case USB:
            case IP:

                try{
                    // Disconnect failures are ignored, so rootDevice is still dropped and the
                    // state still ends CLOSED.
                    connection.disconnect();
                }catch (Exception e){}

                rootDevice = null;
                break;

            case BLE:
                // After the protocol connection is dropped, the BLE link itself is ended through
                // the BLE API in a Runnable posted to the main thread, which runs after this
                // method returns.
                try{
                    ((Cola2ByteConnection)connection).disconnect(false);
                }catch (Exception e){}
                rootDevice = null;
                connectionState = State.CLOSED;

                // terminate the BLE connection on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        Application.getInstance().getBleApi().terminateConnection();
                    }
                });
                break;


            case SIMULATED:
                rootDevice = null;
                connectionState = State.CLOSED;

                break;
            default: // HTTP is not supported
                connectionState = State.CLOSED;
                if(callbackContext!=null)
                    callbackContext.error("Connection type not supported");
                return false;
        }

        // Every supported type ends here CLOSED, after which execute accepts no more tasks.
        this.connectionState = State.CLOSED;
        if(callbackContext!=null)
            callbackContext.success();
        return true;
    }

    /**
     * Closes the current connection and opens it again with the stored
     * address and device description.
     *
     * @throws JSONException
     */
    private boolean handleReconnect(JSONArray data, CallbackContext callbackContext) throws JSONException{

        // Only CLOSED is rejected, so INIT, the state after a failed open, can still be
        // reconnected.
        if(this.connectionState == State.CLOSED){
            if(callbackContext!=null)
                callbackContext.error("Connection closed by App");
            return false;
        }

        switch (connectionType) {

            case BLE:
                // For BLE the GATT link is dropped first, then the shared disconnect below also
                // runs.
                BleComponents.getBluetoothGatt().disconnect();
                // falls through

            case IP:
            case USB_COLA2:
            case USB:
                try{
                    connection.disconnect();
                }catch (Exception e){}

                rootDevice = null;
                break;

            case SIMULATED:
                break;

            default: // HTTP is not supported
                connectionState = State.INIT;
                callbackContext.error("Connection type not supported");
                return false;
        }

        // INIT, not OPEN, so handleOpenConnection skips its own teardown of a connection that is
        // already gone.
        this.connectionState = State.INIT;

        // this.address and msdd were stored on initializing connection
        JSONArray ar = new JSONArray();
        ar.put("openConnection");
        // The enum name, for example "IP", goes before the colon, and valueOf accepts it after
        // upper-casing.
        ar.put(connectionType + ":" + this.address);
        ar.put(this.msdd);

        // The open sends success or error through the same callbackContext, so a reconnect gets
        // exactly the replies of an open.
        return handleOpenConnection(ar, callbackContext);
    }



    /**
     * Overridden methods.
     */
    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
    }

    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
    }

    /**
     * Tears down in order: close the connection, drop pending tasks without replying to them,
     * clear the run flag, queue the exit task, then interrupt the thread.
     */
    @Override
    public void onDestroy(){

        // close connection
        try{ this.handleCloseConnection(null, null);}catch (Exception e){}

        // stop execution queue and exit executor
        taskQueue.clear();
        // Cleared only after the queue is emptied, so a task taken meanwhile may still run once.
        executorThreadRunning = false;

        // workaround: fill the queue and make sure that the
        // executor task can pull the exit message
        try{  execute("exit", "", null);} catch (Exception e){}

        // Ends the thread if it is still blocked in take because no exit task was queued.
        try{this.executorThread.interrupt();}catch (Exception e){}

        super.onDestroy();
    }

    /**
     * An immutable carrier that hands one queued call from execute to the executor thread.
     */
    private class Task {
        public final String action;
        public final JSONArray args;
        public final CallbackContext callbackContext;

        public  Task(String action, JSONArray args, CallbackContext ctx){
            this.action = action;
            this.args = args;
            this.callbackContext = ctx;
        }
    }
}
