/*
 * Binder interface of the keep-alive pair, in the form the aidl tool generates.
 */
package com.jalvadex.enongzi;
public interface IYBXXMessageRemberBasic extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.jalvadex.enongzi.IYBXXMessageRemberBasic
{
/**
 * Each proxy call writes this string as the interface token, and onTransact checks it with
 * enforceInterface, so both sides must use the same value.
 */
private static final java.lang.String DESCRIPTOR = "com.jalvadex.enongzi.IYBXXMessageRemberBasic";
/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.jalvadex.enongzi.IYBXXMessageRemberBasic interface,
 * generating a proxy if needed.
 */
public static com.jalvadex.enongzi.IYBXXMessageRemberBasic asInterface(android.os.IBinder obj)
{
// A null binder, as from a failed bind, gives null rather than a proxy.
if ((obj==null)) {
return null;
}
// When the binder lives in this process, queryLocalInterface returns the Stub itself, so calls run
// directly without parceling.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.jalvadex.enongzi.IYBXXMessageRemberBasic))) {
return ((com.jalvadex.enongzi.IYBXXMessageRemberBasic)iin);
}
// Otherwise every call goes through a Proxy that parcels it over the remote binder.
return new com.jalvadex.enongzi.IYBXXMessageRemberBasic.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
// INTERFACE_TRANSACTION is a caller asking which interface this binder implements; the answer is
// the descriptor.
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
// Arguments are read in the order the proxy wrote them: the token, then one string.
case TRANSACTION_getCount:
{
data.enforceInterface(DESCRIPTOR);
java.lang.String _arg0;
_arg0 = data.readString();
int _result = this.getCount(_arg0);
// The no-exception marker must come before the result, because the proxy's readException consumes
// it before readInt.
reply.writeNoException();
reply.writeInt(_result);
return true;
}
case TRANSACTION_stopLock:
{
data.enforceInterface(DESCRIPTOR);
java.lang.String _arg0;
_arg0 = data.readString();
this.stopLock(_arg0);
reply.writeNoException();
return true;
}
case TRANSACTION_startService:
{
data.enforceInterface(DESCRIPTOR);
this.startService();
reply.writeNoException();
return true;
}
case TRANSACTION_stopService:
{
data.enforceInterface(DESCRIPTOR);
this.stopService();
reply.writeNoException();
return true;
}
}
// Codes not matched here fall through to Binder's default handling.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements com.jalvadex.enongzi.IYBXXMessageRemberBasic
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public int getCount(java.lang.String inVar) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
int _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeString(inVar);
// Flags 0 make the call synchronous, so transact waits until the reply parcel is filled.
mRemote.transact(Stub.TRANSACTION_getCount, _data, _reply, 0);
// readException rethrows an exception that the remote side reported; it does so before the result
// is read.
_reply.readException();
_result = _reply.readInt();
}
finally {
// The pooled parcels go back in finally, even when transact throws.
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override public void stopLock(java.lang.String inVar) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeString(inVar);
mRemote.transact(Stub.TRANSACTION_stopLock, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override public void startService() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_startService, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override public void stopService() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_stopService, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
}
/**
 * Each code is the method's position added to FIRST_CALL_TRANSACTION. Stub and Proxy must agree,
 * so inserting a method shifts every later code.
 */
static final int TRANSACTION_getCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_stopLock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
static final int TRANSACTION_startService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
static final int TRANSACTION_stopService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
}
public int getCount(java.lang.String inVar) throws android.os.RemoteException;
//传入参数，为"0"时继续进程互锁，否则停止
public void stopLock(java.lang.String inVar) throws android.os.RemoteException;
public void startService() throws android.os.RemoteException;
public void stopService() throws android.os.RemoteException;
}
