package tech.britebex.thetopup.network.errormodel;

/**
 * Answer of a recharge refused for a short balance. The recharge call reports that case in
 * RechargePojo's error message, so nothing reads this yet.
 */
public class RechargeLowBalPojo {
}
