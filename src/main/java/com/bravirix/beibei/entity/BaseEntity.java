package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * The reply of calls whose data nobody reads.
 */
@Data
public class BaseEntity {
}
