/*
 * Data class for an address entry with a checked flag and ids. Its toString leaves out parentId.
 */
package com.evlerex.partner.bean

data class AddressItem(var address:String,var isChecked:Boolean,var id:Int,var parentId:Int) {
    override fun toString(): String {
        return "AddressItem{" + "address='" + address + '\'' + "," +
                "isChecked=" + isChecked + "," + "id=" + id + '}'
    }
}
